/*
 * Base for page list fragments that injects them once through PageFragmentInjector and supplies
 * component-bound contexts. The first onAttach builds a context wrapper, then casts the inherited
 * generatedComponent() to PageFragmentInjector and passes this instance as a ChannelPageFragment.
 * An instance that is not a ChannelPageFragment fails that cast.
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

import app.injection.PageListFragment;

public abstract class HiltFragment extends PageListFragment {
  // Context wrapper bound to this fragment, created lazily
  private ContextWrapper componentContext;
  /**
   * Taken from FragmentContextFix once, when the wrapper is built. It decides whether getContext()
   * may return the wrapper after the host context is null.
   */
  private boolean contextReady;

  private boolean injected = false;

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextReady = FragmentContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !contextReady) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  protected void inject() {
    // Guards against a second injection, since both attach overloads run inject().
    if (!injected) {
      injected = true;
      ((PageFragmentInjector) generatedComponent())
              .inject((ChannelPageFragment) UnsafeCasts.unsafeCast(this));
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
    // The clone carries a wrapper tied to this fragment, so inflated views resolve against it.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // Rejects attaching this instance to a different activity once a wrapper exists.
    Preconditions.checkState(
            wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be"
                    + " retained.");
    initializeComponentContext();
    inject();
  }
}
