/*
 * Base fragment that builds its component manager lazily, binds its context and inflater to that
 * component, and injects itself once during attach. Each onAttach keeps a fixed order. The
 * superclass attach runs first so super.getContext() is available, then the wrapper is built from
 * it, then inject() fetches the component and hands over this instance.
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

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Owns a Hilt component manager and passes itself to injectDynamicDetailPageFragment, so the
 * runtime type must be DynamicDetailPageFragment.
 */
abstract class HiltManagedFragment extends CoreBaseFragment implements GeneratedComponentManagerHolder {
  // Context wrapper bound to this fragment, created lazily
  private ContextWrapper componentContext;
  /**
   * Set together with the first wrapper and never recomputed. When true, getContext() keeps
   * returning the wrapper after the host context is cleared.
   */
  private boolean contextReady;

  private volatile FragmentComponentManager componentManager;
  private final Object componentLock = new Object();

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Double-checked locking: the unlocked check skips the lock once the manager is set, and the
   * locked check stops two threads from each creating one.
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

  private void initializeComponentContext() {
    // Runs its body only once per instance, so the wrapper stays bound to the first host.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextReady = FragmentContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Returns null before attach rather than wrapping a null context.
    if (super.getContext() == null && !contextReady) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  private boolean injected = false;

  protected void inject() {
    // Both attach overloads call this; the flag makes the second call a no-op.
    if (!injected) {
      injected = true;
      ((DynamicDetailPageFragmentInjector) this.generatedComponent()).injectDynamicDetailPageFragment((DynamicDetailPageFragment) UnsafeCasts.unsafeCast(this));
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
    // On the first attach componentContext is null, so the check passes. After that, the stored
    // wrapper's activity must be the one now attaching.
    Preconditions.checkState(
            wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be"
                    + " retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // ViewModels are obtained through DefaultViewModelFactories, which receives the default factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
