/*
 * Injects an ExternalIntentActivity through ExternalIntentComponent as soon as the activity's
 * context becomes available. The constructor registers the listener. componentManager() creates
 * the ActivityComponentManager on first use, with double-checked locking on componentLock.
 * injectActivity asks that manager's component to inject this instance, and the injected flag
 * limits that call to once. ViewModel factories are wrapped by Hilt's activity factory.
 */
package de.elmenex.messeapp.core.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class ExternalIntentHiltBase extends BaseActivity2 implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  /**
   * Volatile, so the unlocked null check in componentManager() never sees a manager that is only
   * partly built.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  ExternalIntentHiltBase() {
    registerContextListener();
  }

  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected void injectActivity() {
    if (!injected) {
      // The flag is set before the injector runs, so the activity counts as injected even if
      // inject throws.
      injected = true;
      ((ExternalIntentComponent) generatedComponent())
              .inject((ExternalIntentActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  /**
   * The listener fires at the start of ComponentActivity.onCreate, so injected fields are ready
   * when subclass code after super.onCreate runs.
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
