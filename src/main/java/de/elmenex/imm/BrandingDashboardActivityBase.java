package de.elmenex.imm;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.inject.component.ComponentHelper;
import app.inject.component.GeneratedComponentOwner;

abstract class BrandingDashboardActivityBase extends DashboardActivity {
  @Override
  protected void injectActivity() {
    // Overrides without calling super and keeps its own flag. The unwrapped activity must
    // implement GeneratedComponentOwner and be a BrandingDashboardActivity_.
    if (!injected) {
      injected = true;
      ((DashboardActivityInjector) ((GeneratedComponentOwner) ComponentHelper.unwrap(this)).generatedComponent()).injectDashboardActivity((BrandingDashboardActivity_) ComponentHelper.unwrap(this));
    }
  }

  private boolean injected = false;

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
