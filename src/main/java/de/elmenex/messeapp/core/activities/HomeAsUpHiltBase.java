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
      ((HomeAsUpActivityGeneratedInjector) ((k8.c) k8.e_2.a(this)).generatedComponent())
              .injectHomeAsUpActivity((HomeAsUpActivity_) k8.e_2.a(this));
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
