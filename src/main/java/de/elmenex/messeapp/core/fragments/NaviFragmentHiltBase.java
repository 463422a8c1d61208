/*
 * Hilt injection base for NaviFragment, visible only within this package. One
 * FragmentComponentManager is built lazily and shared. The first attach wraps the host context
 * with it, and getContext() then returns that wrapper. Attach also triggers a one-time injection
 * that casts the component to NaviFragmentInjector and passes this fragment as a NaviFragment. The
 * layout inflater is cloned onto a component-aware context, and ViewModel factories are routed
 * through Hilt.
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

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

abstract class NaviFragmentHiltBase extends CoreBaseFragment implements GeneratedComponentManagerHolder {
  private ContextWrapper contextWrapper;
  private boolean hasBaseContext;
  /**
   * Makes injection a no-op when the second onAttach overload calls inject() after the first.
   */
  private boolean injected = false;
  /**
   * Declared volatile so the lock-free first read in componentManager() cannot see a partly built
   * manager.
   */
  private volatile FragmentComponentManager componentManager;

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  private final Object componentLock = new Object();

  private void initializeComponentContext() {
    // Runs once, and hasBaseContext is captured at that moment.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * The second null check inside the lock stops two threads that both passed the first check from
   * each creating a manager.
   */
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

  @Override
  public Context getContext() {
    // Returns null only while there is no host context and the flag captured at the first attach
    // is false.
    if (super.getContext() == null && !hasBaseContext) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      // Requires the component to implement NaviFragmentInjector and the instance to be a
      // NaviFragment; otherwise a ClassCastException is thrown.
      NaviFragmentInjector bindingComponent = (NaviFragmentInjector) generatedComponent();
      bindingComponent.inject((NaviFragment) UnsafeCasts.unsafeCast(this));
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
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // A fragment re-attached to another activity would keep a wrapper tied to the old one, so that
    // case fails here.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
