/*
 * Gives a fragment its own lazily built component manager, a component-bound context and one-time
 * injection on attach. generatedComponent() reads the component from componentManager(). inject()
 * casts that component to WebViewFragmentInjector and passes this instance as a WebViewFragment.
 * Both onAttach overloads build the context wrapper before injecting.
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

abstract class HiltComponentFragment extends CoreBaseFragment
    implements GeneratedComponentManagerHolder {
  // Context wrapper bound to this fragment, created lazily
  private ContextWrapper componentContext;
  /**
   * Read once, when the wrapper is built. When true, getContext() still returns the wrapper after
   * the host context is gone.
   */
  private boolean contextReady;

  /**
   * The volatile field plus the second null check under componentLock let componentManager() build
   * at most one manager across threads.
   */
  private volatile FragmentComponentManager componentManager;
  private final Object componentLock = new Object();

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
    // Before the first attach both conditions hold, so this returns null instead of building a
    // wrapper around a null context.
    if (super.getContext() == null && !contextReady) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  private boolean injected = false;

  protected void inject() {
    // Both onAttach overloads reach inject(), so this flag keeps injection to a single call per
    // instance.
    if (!injected) {
      // The cast below requires this instance to be a WebViewFragment; any other subclass throws
      // ClassCastException on attach.
      injected = true;
      ((WebViewFragmentInjector) this.generatedComponent()).injectWebViewFragment((WebViewFragment) UnsafeCasts.unsafeCast(this));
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
    // Views inflated through the clone get a context bound to this fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // Passes on the first attach. A later attach to another activity fails, because the first
    // wrapper is kept.
    Preconditions.checkState(
            wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be"
                    + " retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Passes the default factory to DefaultViewModelFactories, so ViewModel creation goes through it.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
