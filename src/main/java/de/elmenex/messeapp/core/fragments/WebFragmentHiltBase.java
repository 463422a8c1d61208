/*
 * Hilt base for WebFragment. It lazily creates a single FragmentComponentManager, exposes its
 * generated component, wraps the fragment context and layout inflater in component-aware wrappers,
 * and runs members injection once on attach. Both onAttach overloads initialise the wrapper before
 * injecting, and the injected flag keeps a second attach from injecting again. View models go
 * through Hilt's default factories, wrapped around the superclass factory.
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

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import app.fragment2.FragmentContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class WebFragmentHiltBase extends CoreBaseFragment
    implements GeneratedComponentManagerHolder {

  /**
   * The lock and the volatile field give double-checked lazy creation, so concurrent callers still
   * get the same single manager.
   */
  private final Object componentLock = new Object();
  private volatile FragmentComponentManager componentManagerInstance;
  private ContextWrapper componentContextWrapper;
  private boolean contextInitialized;
  private boolean injected = false;
  private void initializeComponentContext() {
    if (componentContextWrapper == null) {
      componentContextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Read once, when the wrapper is first made; when true, getContext keeps returning the
      // wrapper after super.getContext() becomes null.
      contextInitialized = FragmentContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager componentManager() {
    if (componentManagerInstance == null) {
      synchronized (componentLock) {
        if (componentManagerInstance == null) {
          componentManagerInstance = createComponentManager();
        }
      }
    }
    return componentManagerInstance;
  }

  @Override
  public Context getContext() {
    // Returns null before attach, and after detach too unless the context fix flag was set.
    if (super.getContext() != null || contextInitialized) {
      initializeComponentContext();
      return componentContextWrapper;
    } else {
      return null;
    }
  }

  /** Override to create a different component manager implementation. */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected void inject() {
    if (!injected) {
      // The generated component must implement WebFragmentInjector. The flag is set before the
      // call, so a repeated attach skips injection.
      injected = true;
      ((WebFragmentInjector) generatedComponent()).inject((WebFragment) UnsafeCasts.unsafeCast(this));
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
    // Views inflated with this inflater get a context wrapper tied to this fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    ContextWrapper wrapper = componentContextWrapper;
    // A re-attach must be to the same activity the existing wrapper was built from; otherwise
    // checkState throws.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factories are layered on the superclass default, which is passed along as
    // the fallback.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
