/*
 * Gives a BaseActivity2 subclass Hilt injection. The constructor registers a listener, and when
 * the context becomes available, injectActivity injects this instance once through the activity
 * component. The component comes from an ActivityComponentManager that is created lazily under
 * componentLock and kept in a volatile field. The ViewModel factory is wrapped by Hilt's activity
 * factory, so ViewModels requested from this activity can receive injected dependencies.
 */
package de.elmenex.messeapp.core.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

/**
 * Base that injects FullscreenActivity dependencies through FullscreenActivityGeneratedInjector once the context is
 * available.
 */
public abstract class CoreActivityHiltBase extends BaseActivity2 implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Set before the injector is called, so the activity counts as injected even if that call
   * throws.
   */
  private boolean injected = false;

  CoreActivityHiltBase() {
    registerContextListener();
  }

  public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        // The second null check inside the synchronized block ensures that a thread losing the
        // race reuses the manager the other thread created.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Protected, so a subclass can supply a different manager; componentManager() calls it at most
   * once per activity.
   */
  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected void injectActivity() {
    if (!injected) {
      injected = true;
      ((FullscreenActivityGeneratedInjector) generatedComponent()).injectFullscreenActivity((FullscreenActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  /**
   * Runs when ComponentActivity makes the context available at the start of onCreate, so injection
   * happens before the subclass's own onCreate code that follows super.onCreate.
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
