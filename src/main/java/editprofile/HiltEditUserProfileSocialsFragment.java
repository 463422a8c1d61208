/*
 * Base fragment that gives EditUserProfileSocialsFragment its Hilt wiring, injecting through
 * InterestsFragmentComponent. The first attach creates the component context wrapper, then injects
 * once. getContext and the layout inflater return Hilt wrappers bound to this fragment. The
 * component manager is created on first use under double-checked locking. View models default to
 * Hilt's fragment factory wrapped around the standard one.
 */
package editprofile;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltEditUserProfileSocialsFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  /**
   * Stays null until first needed, then is reused unchanged on every attach.
   */
  private ContextWrapper contextWrapper;

  /**
   * Records the Hilt flag at wrapper creation; getContext checks it when no host context exists.
   */
  private boolean contextReady;

  /**
   * Volatile so the unsynchronized read in componentManager sees a complete object.
   */
  private volatile FragmentComponentManager manager;

  private final Object lock = new Object();

  /**
   * Keeps injection to a single run even though both onAttach overloads call inject.
   */
  private boolean injected = false;

  /**
   * Package-private: only this package can subclass.
   */
  HiltEditUserProfileSocialsFragment() {
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // A second attach must be to the same activity as the existing wrapper, or the state check
    // fails.
    dagger.hilt.internal.Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Gives inflated views a context wrapper that can reach this fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    if (contextWrapper == null) {
      // super.getContext gives the raw host context without re-entering the overridden getContext.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  protected void inject() {
    if (!injected) {
      // Marked before injecting; if injection throws, it is not attempted again.
      injected = true;
      ((InterestsFragmentComponent) generatedComponent()).inject(((EditUserProfileSocialsFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  public Context getContext() {
    // Before attach, or after detach while the flag is false, there is no context to give, so this
    // returns null.
    if (super.getContext() == null && !contextReady) {
      return null;
    }
    // Creates the wrapper on demand when a host exists but onAttach has not yet built it.
    initializeComponentContext();
    return contextWrapper;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final FragmentComponentManager componentManager() {
    // The outer null check avoids locking on the common path; the inner one stops duplicate
    // creation under a race.
    if (manager == null) {
      synchronized (lock) {
        if (manager == null) {
          manager = createComponentManager();
        }
      }
    }
    return manager;
  }

  /**
   * Overridable factory hook, invoked only while manager is null.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Delegates non-Hilt view models to the default factory.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
