/*
 * Sits between GMSolraRixFragment and SolraRixFragment. It gives the fragment a component-wrapped
 * context and injects it once on attach. inject() casts this instance to
 * GeneratedComponentManagerHolder, casts that holder's component to SolraRixFragmentComponent and
 * passes itself in as a SolraRixFragment. Both onAttach overloads create the wrapped context
 * before injecting. The Activity overload refuses a second attach to another activity.
 */
package solrarix;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

abstract class SolraRixFragmentBase extends GMSolraRixFragment {
  private ContextWrapper componentContext;
  private boolean contextAvailable;
  private boolean injected = false;

  private void initializeComponentContext() {
    if (componentContext == null) {
      // Created on the first call only; the wrapper kept here is what the Activity overload of
      // onAttach checks a new activity against.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextAvailable = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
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

  @Override
  protected void inject() {
    if (!injected) {
      // Set before the component call, so a second onAttach overload or a repeated attach does not
      // inject again.
      injected = true;
      ((SolraRixFragmentComponent) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((SolraRixFragment) UnsafeCasts.unsafeCast(this));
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
    // Cloning the inflater with the wrapped context lets inflated views reach this fragment's
    // component.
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

}
