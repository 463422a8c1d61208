/*
 * Gives the fragment a context wrapped by Hilt's FragmentComponentManager and injects the fragment
 * once it attaches. componentManager() creates the manager lazily behind a double-checked lock,
 * and generatedComponent() asks it for the component. inject() casts that component to
 * FragmentInjector and passes in this fragment. Both onAttach overloads build the wrapped context
 * before calling inject, so getContext already returns the wrapper during injection. The Activity
 * overload also rejects a second attach to a different activity.
 */
package solrarix;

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

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltFragment extends CoreBaseFragment
    implements GeneratedComponentManagerHolder {

  /**
   * Volatile so that a thread seeing a non-null manager in the unlocked check also sees it fully
   * constructed.
   */
  private volatile FragmentComponentManager componentManager;
  private final Object componentLock = new Object();
  private ContextWrapper componentContext;
  private boolean contextAvailable;
  private boolean injected = false;

  private void initializeComponentContext() {
    // Built only once, so a later attach keeps the first wrapper; the Activity overload of
    // onAttach compares against that wrapper.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // When this is true, getContext keeps returning the wrapper even after super.getContext()
      // has become null.
      contextAvailable = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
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

  @Override
  public Context getContext() {
    // While detached, null is returned unless the context flag is set.
    if (super.getContext() == null && !contextAvailable) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  protected void inject() {
    if (!injected) {
      // Set before injecting, so the fragment is injected at most once even when both onAttach
      // overloads run.
      injected = true;
      ((FragmentInjector) generatedComponent()).inject((GMSolraRixFragment) UnsafeCasts.unsafeCast(this));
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
    // The inflater is cloned with a wrapper, so views inflated for this fragment see the
    // fragment's component through their context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @MainThread
  @CallSuper
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The fragment must not be attached again to a different activity.
    ContextWrapper wrappedActivity = componentContext;
    Preconditions.checkState(
        wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    initializeComponentContext();
    inject();
  }

  /**
   * Called at most once, inside the lock in componentManager. Subclasses may override it to supply
   * a different manager.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
}
