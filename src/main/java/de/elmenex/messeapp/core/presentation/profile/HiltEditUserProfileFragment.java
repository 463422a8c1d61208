/*
 * Connects EditUserProfileFragment to its Hilt fragment component. On attach it wraps the host
 * context, then injects the fragment exactly once through ProfileFragmentInjector. The wrapped
 * context also feeds getContext and the layout inflater. The component manager is created lazily
 * under a lock and is shared by injection and generatedComponent.
 */
package de.elmenex.messeapp.core.presentation.profile;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import de.elmenex.messeapp.core.fragments.CoreBaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

/**
 * The Hilt base of EditUserProfileFragment: wires the fragment component into the attach and inflation
 * steps.
 */
public abstract class HiltEditUserProfileFragment extends CoreBaseFragment implements GeneratedComponentManagerHolder {
  /**
   * This field is volatile because componentManager reads it outside the lock.
   */
  private volatile FragmentComponentManager componentManagerInstance;

  private final Object componentLock = new Object();

  /**
   * Set from the FragmentGetContextFix flag; when it is true, getContext returns the wrapper even
   * after the fragment loses its context.
   */
  private boolean contextAvailable;

  private ContextWrapper contextWrapper;

  private boolean injected = false;

  /**
   * Only the first call builds the wrapper, so it keeps the context of the first attach.
   */
  private void initializeComponentContext() {
    if (this.contextWrapper == null) {
      this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      this.contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager componentManager() {
    if (this.componentManagerInstance == null) {
      synchronized (this.componentLock) {
        // This is checked again inside the lock so that two threads cannot both create a manager.
        if(this.componentManagerInstance == null) {
          this.componentManagerInstance = this.createComponentManager();
        }
      }
    }
    return this.componentManagerInstance;
  }

  @Override
  public Context getContext() {
    // Before attach, or after detach with the fix enabled, this returns null.
    if (super.getContext() == null && !this.contextAvailable) {
      return null;
    }
    this.initializeComponentContext();
    return this.contextWrapper;
  }

  protected void inject() {
    // onAttach(Context) and onAttach(Activity) can both run for one attach, and the flag stops a
    // second injection. The cast fails unless the component implements ProfileFragmentInjector and
    // this object is an EditUserProfileFragment.
    if (!this.injected) {
      this.injected = true;
      ((ProfileFragmentInjector) this.generatedComponent()).injectEditUserProfileFragment((EditUserProfileFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    this.initializeComponentContext();
    this.inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated by the fragment get a context that resolves to the fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // A fragment re-attached to a different activity would still hold the first wrapper, so the
    // check fails rather than injecting with a stale context.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    this.initializeComponentContext();
    this.inject();
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt view models are served through this factory; others fall back to the default factory.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
