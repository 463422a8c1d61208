/*
 * When the context becomes available, a listener calls injectActivity, which passes this activity,
 * cast to LoadingScreenActivity_, to LoadingScreenInjector.injectLoadingScreen. The injector comes
 * from the component of this activity's GeneratedComponentManagerHolder.
 */
package de.elmenex.messeapp.core.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

abstract class LoadingScreenHiltBase extends LoadingScreenActivity {
  private boolean injected = false;

  LoadingScreenHiltBase() {
    registerContextListener();
  }

  /**
   * Replaces the parent's injectActivity without calling super, so only this injection path runs.
   */
  @Override
  protected void injectActivity() {
    if (!injected) {
      injected = true;
      ((LoadingScreenInjector) ((dagger.hilt.internal.GeneratedComponentManagerHolder) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)).generatedComponent())
              .injectLoadingScreen((LoadingScreenActivity_) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectActivity();
      }
    });
  }
}
