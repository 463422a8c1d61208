package de.elmenex.messeapp.core.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

abstract class LoadingScreenHiltBase extends LoadingScreenActivity {
  private boolean injected15 = false;

  LoadingScreenHiltBase() {
    registerContextListener();
  }

  @Override
  protected void injectActivity() {
    if (!injected15) {
      injected15 = true;
      ((LoadingScreenInjector) ((k8.c) k8.e_2.a(this)).generatedComponent())
              .injectLoadingScreen((LoadingScreenActivity_) k8.e_2.a(this));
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
