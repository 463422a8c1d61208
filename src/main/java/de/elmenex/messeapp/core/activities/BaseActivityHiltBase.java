/*
 * Connects an activity to Hilt injection. The constructor registers a context-available listener,
 * and when it fires, injectActivity gets the activity component through componentManager() and
 * injects this instance. The component manager is built lazily with double-checked locking on
 * componentLock. The injected flag stops a second injection from this method. ViewModels are
 * created through Hilt's activity factory, which wraps the default factory.
 */
package de.elmenex.messeapp.core.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

/**
 * Injects through LoadingScreenActivityInjector once the context is available; the injection call takes a
 * LoadingScreenActivity.
 */
public abstract class BaseActivityHiltBase extends BaseActivity2 implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  /**
   * Volatile, so a thread that sees a non-null value also sees a fully built manager, which the
   * unlocked first check needs.
   */
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  BaseActivityHiltBase() {
    registerContextListener();
  }

  public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        // Checked again inside the lock, so two threads that both saw null create only one
        // manager.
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
    // If this activity's runtime class is not a LoadingScreenActivity, or the component does not
    // implement the injector, the cast throws ClassCastException.
    if (!injected) {
      injected = true;
      ((LoadingScreenActivityInjector) generatedComponent()).injectLoadingScreenActivity((LoadingScreenActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  /**
   * ComponentActivity dispatches context-available listeners at the start of onCreate, so fields
   * are injected before a subclass's code after super.onCreate runs.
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
