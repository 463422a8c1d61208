/*
 * Injects the dashboard activity through DashboardActivityInjector when AndroidX reports the
 * activity's context as available. The listener is registered in the constructor, and the private
 * flag makes repeated injectActivity calls no-ops.
 */
package de.elmenex.imm;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

abstract class BrandingDashboardActivityBase extends DashboardActivity {
  @Override
  protected void injectActivity() {
    // Overrides without calling super and keeps its own flag. The unwrapped activity must
    // implement GeneratedComponentManagerHolder and be a BrandingDashboardActivity_.
    if (!injected) {
      injected = true;
      ((DashboardActivityInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectDashboardActivity((BrandingDashboardActivity_) UnsafeCasts.unsafeCast(this));
    }
  }

  private boolean injected = false;

  /**
   * Registering here puts the listener in place before the activity receives its context, so the
   * notification is not missed.
   */
  BrandingDashboardActivityBase() {
    registerContextListener();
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
