package de.elmenex.messeapp.core.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

abstract class HomeAsUpHiltBase extends HomeAsUpActivity {
  private boolean injected14 = false;

  HomeAsUpHiltBase() {
    registerContextListener();
  }

  /**
   * Overrides without calling super, so only this injection runs, and injected14 keeps it to once.
   */
  @Override
  protected void injectActivity() {
    if (!injected14) {
      injected14 = true;
      ((HomeAsUpActivityGeneratedInjector) ((dagger.hilt.internal.GeneratedComponentManagerHolder) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)).generatedComponent())
              .injectHomeAsUpActivity((HomeAsUpActivity_) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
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
