/*
 * Hooks HomeAsUpActivity up to injection. The constructor registers a context-available listener.
 * When the context arrives, injectActivity treats this activity as a component holder, takes its
 * component as HomeAsUpActivityGeneratedInjector and injects the instance cast to
 * HomeAsUpActivity_. If the runtime class is not a HomeAsUpActivity_, the cast throws.
 */
package de.elmenex.messeapp.core.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

abstract class HomeAsUpHiltBase extends HomeAsUpActivity {
  private boolean injected = false;

  HomeAsUpHiltBase() {
    registerContextListener();
  }

  /**
   * Overrides without calling super, so only this injection runs, and injected keeps it to once.
   */
  @Override
  protected void injectActivity() {
    if (!injected) {
      injected = true;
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
