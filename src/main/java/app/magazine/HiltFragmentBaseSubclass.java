package app.magazine;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Adds Hilt context wrapping and one-time injection on top of EditionsGridFragment, taking the
 * component from the instance through GeneratedComponentManagerHolder rather than keeping a
 * manager here. The overridden inject passes this fragment, as GeneratedEditionsGridFragment, to
 * the component cast to EditionsGridViewListener; both onAttach overloads call it.
 */
abstract class HiltFragmentBaseSubclass extends EditionsGridFragment {
  private ContextWrapper contextWrapper;

  private boolean contextReady;

  private boolean injected = false;

  private void initializeComponentContext() {
    if (this.contextWrapper == null) {
      // Set only once; later contexts do not replace the wrapper or the flag.
      this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }

  }

  @Override public Context getContext() {
    // Returns null when detached unless the Hilt flag reports the context fix disabled.
    if (super.getContext() == null && !this.contextReady) {
      return null;
    } else {
      this.initializeComponentContext();
      return this.contextWrapper;
    }
  }

  @Override
  protected void inject() {
    // Guards against the second onAttach overload injecting again. The instance must implement
    // dagger.hilt.internal.GeneratedComponentManagerHolder, or the cast throws ClassCastException.
    if (!this.injected) {
      this.injected = true;
      ((EditionsGridViewListener) ((dagger.hilt.internal.GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this))
          .generatedComponent()).onEditionsGridViewChanged(
          (GeneratedEditionsGridFragment) UnsafeCasts.unsafeCast(this));
    }

  }

  @CallSuper @Override public void onAttach(Context context) {
    super.onAttach(context);
    this.initializeComponentContext();
    this.inject();
  }

  @Override public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated here see the fragment's wrapped context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @CallSuper
  @MainThread
  @Override public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // An existing wrapper must come from the same activity that is attaching now.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    this.initializeComponentContext();
    this.inject();
  }
}
