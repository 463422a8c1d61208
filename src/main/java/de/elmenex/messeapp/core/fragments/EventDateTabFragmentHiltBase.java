/*
 * Hilt base for a pager fragment. On attach it wraps the host context in a component-aware
 * ContextWrapper and injects itself once, as an EventDateTabFragment, through the generated
 * component that a lazily built FragmentComponentManager supplies. getContext and
 * onGetLayoutInflater hand out wrapped contexts so inflated views and lookups reach the fragment's
 * component. getDefaultViewModelProviderFactory routes ViewModel creation through Hilt's fragment
 * factory.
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

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import de.elmenex.messeapp.core.fragments.pager.ViewPagerFragment;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class EventDateTabFragmentHiltBase extends ViewPagerFragment implements GeneratedComponentManagerHolder {
  private ContextWrapper componentContext;
  /**
   * Taken from Hilt's context-fix flag when the wrapper is built; while false, getContext answers
   * null whenever the superclass has no context, for example after detach.
   */
  private boolean componentContextReady;

  /**
   * Volatile so the unlocked first check in componentManager never sees a partly built manager.
   */
  private volatile FragmentComponentManager componentManagerCache;

  private final Object componentLock = new Object();

  // This is set to true in inject() and can only be set once.
  private boolean injected = false;

  /**
   * Package-private, so only classes in this package can subclass it.
   */
  EventDateTabFragmentHiltBase() { }

  private void initializeComponentContext() {
    // Only the first call builds a wrapper, and it is kept across detach, which is why
    // onAttach(Activity) checks that a later activity matches it.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      componentContextReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Get ComponentManager which stores and manages the component
   * */
  public final FragmentComponentManager componentManager() {
    if (componentManagerCache == null) {
      synchronized (componentLock) {
        if (componentManagerCache == null) {
          componentManagerCache = createComponentManager();
        }
      }
    }
    return componentManagerCache;
  }

  /**
   * Creates and returns the component manager for this.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !componentContextReady) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  /**
   * Injects this fragment once through the generated component.
   */
  protected void inject() {
    // The flag makes every onAttach after the first a no-op, so fields are injected once per
    // instance.
    if (!injected) {
      injected = true;
      ((EventDateTabFragmentInjector) generatedComponent()).inject(
          (EventDateTabFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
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
    // A clone bound to a component wrapper lets views inflated by this fragment reach its
    // component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // Fails with the given message when an existing wrapper was made for a different activity, as
    // when the same instance is attached to a new activity.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    initializeComponentContext();
    inject();
  }

  /**
   * Pass through to fragment seeded ViewModelFactories
   * */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
}
