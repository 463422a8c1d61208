/*
 * Adds Hilt injection to a CoreBaseFragment subclass, creating the component manager lazily
 * through double-checked locking. Each onAttach overload wraps the host context once and calls
 * inject, which runs only once and hands this fragment, cast to EditionsGridFragment, to the
 * component cast to EditionsGridListener. getContext and onGetLayoutInflater supply
 * FragmentComponentManager wrappers rather than the raw context.
 */
package app.magazine;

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
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import de.elmenex.messeapp.core.fragments.CoreBaseFragment;

abstract class HiltFragmentBaseAlt extends CoreBaseFragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  private ContextWrapper contextWrapper;
  private boolean contextReady;
  /**
   * The volatile field and the lock make sure a single manager is created even with concurrent
   * first calls.
   */
  private volatile FragmentComponentManager componentManagerInstance;
  private final Object componentLock = new Object();
  private boolean injected = false;

  private void initializeComponentContext() {
    if (this.contextWrapper == null) {
      // Runs only while no wrapper exists, so contextReady reflects the first context.
      this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }

  }

  public final FragmentComponentManager componentManager() {
    if (this.componentManagerInstance == null) {
      synchronized (this.componentLock) {
        if (this.componentManagerInstance == null) {
          this.componentManagerInstance = this.createComponentManager();
        }
      }
    }

    return this.componentManagerInstance;
  }

  @Override public Context getContext() {
    // Gives null before attach, and after detach unless the Hilt flag reports the context fix
    // disabled, in which case the cached wrapper keeps being returned.
    if (super.getContext() == null && !this.contextReady) {
      return null;
    } else {
      this.initializeComponentContext();
      return this.contextWrapper;
    }
  }

  protected void inject() {
    if (!this.injected) {
      // The flag is set first so the second onAttach overload skips injection; the cast requires
      // this instance to be an EditionsGridFragment.
      this.injected = true;
      ((EditionsGridListener) this.generatedComponent())
          .onEditionsGridChanged((EditionsGridFragment) UnsafeCasts.unsafeCast(this));
    }

  }

  @CallSuper @Override public void onAttach(Context context) {
    super.onAttach(context);
    this.initializeComponentContext();
    this.inject();
  }

  @Override public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater carries a context wrapped for this fragment.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @CallSuper
  @MainThread
  @Override public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // A fragment already wrapped for one activity must not be attached to another; the check fails
    // with the message otherwise.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    this.initializeComponentContext();
    this.inject();
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
