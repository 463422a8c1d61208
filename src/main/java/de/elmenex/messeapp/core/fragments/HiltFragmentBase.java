/*
 * Hilt layer over EventDateTabFragment that keeps its own component-aware context wrapper and
 * injected flag and injects the instance as a GeneratedViewFragment. The generated component is
 * obtained by casting the instance to GeneratedComponentManagerHolder, which therefore must be
 * implemented higher up. Each onAttach overload wraps the context, then injects.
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

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

abstract class HiltFragmentBase extends EventDateTabFragment {
  @Override
  public Context getContext() {
    // Returns null when detached unless the context-fix flag captured with the wrapper is true;
    // otherwise the kept wrapper is returned.
    if (super.getContext() == null && !componentContextReady) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      // Only the first attach builds this wrapper; it wraps the context returned by the superclass
      // chain's getContext.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      componentContextReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Overriding inject means the superclass's own injection calls dispatch here too, and this
   * class's flag keeps them to one injection.
   */
  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((GeneratedViewFragmentInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent())
          .injectGeneratedViewFragment(
              (GeneratedViewFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  /**
   * Manipulate onAttach for setting context wrapper and injection
   * */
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
    // The returned inflater is a clone bound to a component wrapper, so views it inflates can
    // reach this fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fails when the wrapper already exists for a different activity than the one now attaching.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  private ContextWrapper componentContext;
  private boolean componentContextReady;

  // This is set to true in inject() and can only be set once.
  private boolean injected = false;
}
