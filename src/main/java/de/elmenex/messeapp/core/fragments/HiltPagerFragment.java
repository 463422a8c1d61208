/*
 * Base for pager fragments, built on ViewPagerFragment, that owns a lazily created component
 * manager and hands out component-bound contexts and inflaters. It also injects itself once when
 * attached. Attaching builds the wrapper from the host context and then calls inject(). inject()
 * obtains the component through generatedComponent() and casts it to
 * AppointmentsFragmentMembersInjector.
 */
package de.elmenex.messeapp.core.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import app.fragment2.FragmentContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import de.elmenex.messeapp.core.fragments.pager.ViewPagerFragment;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Hilt base for pager fragments. inject() hands this instance to injectAppointmentsFragment, so it
 * must be an AppointmentsFragment at runtime.
 */
public abstract class HiltPagerFragment extends ViewPagerFragment implements GeneratedComponentManagerHolder {
  // Context wrapper bound to this fragment, created lazily
  private ContextWrapper componentContext;
  /**
   * Captured once alongside the wrapper. When true, getContext() still returns the wrapper after
   * the host context becomes null.
   */
  private boolean contextReady;

  /**
   * Written only inside the synchronized block and read without locking; volatile makes the
   * finished manager visible to other threads.
   */
  private volatile FragmentComponentManager componentManager;
  private final Object componentLock = new Object();

  /**
   * Package-private, so only classes in this package can extend this base.
   */
  HiltPagerFragment() {}

  /**
   * Called at most once, from componentManager(); a subclass may override it to supply another
   * manager.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextReady = FragmentContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Both checks hold before the first attach, so getContext() yields null there instead of a
    // wrapper around nothing.
    if (super.getContext() == null && !contextReady) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  private boolean injected = false;

  protected void inject() {
    // Both onAttach overloads call inject(), so without this flag the same instance would be
    // injected twice.
    if (!injected) {
      injected = true;
      ((AppointmentsFragmentMembersInjector) this.generatedComponent()).injectAppointmentsFragment((AppointmentsFragment) UnsafeCasts.unsafeCast(this));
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
    // Inflation through this fragment resolves against its component wrapper, not the bare host
    // context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // Allows the first attach and a re-attach to the same activity. Throws when a kept wrapper
    // belongs to another activity.
    Preconditions.checkState(
            wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be"
                    + " retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // ViewModel creation is routed through DefaultViewModelFactories, with the default factory passed
    // along.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
