/*
 * Gives a BaseActivity2 subclass injection through HomeAsUpActivityInjector. The constructor
 * registers a context-available listener, and when it fires, injectActivity passes this instance,
 * cast to HomeAsUpActivity, to the component from componentManager(). The manager is created
 * lazily under componentLock and kept in a volatile field. The injected flag stops repeat
 * injection. getDefaultViewModelProviderFactory wraps the default factory with Hilt's activity
 * factory.
 */
package de.elmenex.messeapp.core.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

public abstract class ToolbarActivityHiltBase extends BaseActivity2 implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  /**
   * Volatile, so the first unlocked read in componentManager() sees either null or a fully built
   * manager.
   */
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  ToolbarActivityHiltBase() {
    registerContextListener();
  }

  public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        // Rechecked under the lock, so concurrent first calls create only one manager.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected void injectActivity() {
    // A runtime class that is not a HomeAsUpActivity makes this cast throw ClassCastException.
    if (!injected) {
      injected = true;
      ((HomeAsUpActivityInjector) generatedComponent()).injectHomeAsUpActivity((HomeAsUpActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  /**
   * Runs at the start of onCreate, before any subclass code that follows super.onCreate.
   */
  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectActivity();
      }
    });
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
