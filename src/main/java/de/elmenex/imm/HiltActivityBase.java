/*
 * Hilt base for the dashboard activity. It lazily creates one ActivityComponentManager, injects
 * members through BaseActivityInjector when the context becomes available, and creates default
 * view models through Hilt's activity factory. The constructor registers the context listener, so
 * the listener is in place before the activity gets its context.
 */
package de.elmenex.imm;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import de.elmenex.messeapp.core.activities.DashboardActivityBase;

public abstract class HiltActivityBase extends DashboardActivityBase implements GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManagerField;

  private final Object componentLock = new Object();

  /**
   * Double-checked locking: the volatile read skips the lock once the manager is set, and the
   * second check inside the lock stops two threads from each creating one.
   */
  public final ActivityComponentManager componentManager() {
    if (componentManagerField == null) {
      synchronized (componentLock) {
        if (componentManagerField == null) {
          componentManagerField = createActivityComponentManager();
        }
      }
    }
    return componentManagerField;
  }

  protected ActivityComponentManager createActivityComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void injectActivity() {
    // The flag keeps repeated context notifications from injecting twice. Injection casts this to
    // DashboardActivity, so only DashboardActivity instances can be injected here.
    if (!injected) {
      injected = true;
      ((BaseActivityInjector) generatedComponent()).injectBaseActivity((DashboardActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  private boolean injected = false;

  HiltActivityBase() {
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

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Passes the inherited factory to Hilt's activity factory, which uses it for view models that
    // Hilt does not build.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
