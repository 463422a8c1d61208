/*
 * Adds component-bound context handling to SettingsFragment. The first attach builds a context
 * wrapper and runs inject(), and getContext() and the layout inflater return wrappers tied to this
 * fragment rather than the raw host context. inject() reaches the component through a runtime cast
 * to GeneratedComponentManagerHolder, since this class does not declare generatedComponent()
 * itself.
 */
package de.elmenex.messeapp.core.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;

import app.fragment2.FragmentContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

/**
 * Attaches this fragment to the Hilt component and injects it once. The cast in inject() fails
 * unless the instance is a ContentFragment.
 */
abstract class HiltContextFragment extends SettingsFragment {
  // Context wrapper bound to this fragment, created lazily
  private ContextWrapper componentContext;
  /**
   * Computed only with the first wrapper. When true, getContext() keeps returning that wrapper
   * after detach.
   */
  private boolean contextReady;

  /**
   * Shared guard for both onAttach overloads, which each call inject().
   */
  private boolean injected = false;

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextReady = FragmentContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Returns null only while the host context is absent and contextReady is false, as before the
    // first attach.
    if (super.getContext() == null && !contextReady) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((ContentFragmentInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent())
              .inject((ContentFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // The first attach always passes. A repeat with a different activity throws, because
    // componentContext is never reset.
    Preconditions.checkState(
            wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be"
                    + " retained.");
    initializeComponentContext();
    inject();
  }
}
