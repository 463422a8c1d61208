/*
 * Hilt support for InfoPageFragment: wraps the fragment context and its layout inflater in
 * component-aware wrappers and runs members injection once on attach. It has no component manager
 * of its own; inject casts the instance to GeneratedComponentManagerHolder, so the runtime object
 * must implement it. Both onAttach overloads initialise the wrapper before injecting, and the
 * injected flag keeps a second attach from injecting again.
 */
package de.elmenex.messeapp.core.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import app.fragment2.FragmentContextFix;

abstract class InfoPageFragmentHiltBase extends WebViewFragment {
  private ContextWrapper componentContextWrapper;
  private boolean contextInitialized;
  private boolean injected = false;

  private void initializeComponentContext() {
    if (this.componentContextWrapper == null) {
      this.componentContextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // The flag is read once, when the wrapper is first made; when true, getContext keeps
      // returning the wrapper even after super.getContext() becomes null.
      this.contextInitialized = FragmentContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Returns null before attach, and after detach too unless the context fix flag was set.
    if (super.getContext() != null || this.contextInitialized) {
      this.initializeComponentContext();
      return this.componentContextWrapper;
    } else {
      return null;
    }
  }

  @Override
  protected void inject() {
    // The flag is set before the call, so a second onAttach finds it set and skips injection.
    if (!injected) {
      injected = true;
      ((InfoPageFragmentInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent())
				.inject((InfoPageFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated with this inflater get a context wrapper tied to this fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @MainThread
  @CallSuper
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    ContextWrapper wrapper = componentContextWrapper;
    // A re-attach must be to the same activity the existing wrapper was built from; otherwise
    // checkState throws.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initializeComponentContext();
    inject();
  }

}
