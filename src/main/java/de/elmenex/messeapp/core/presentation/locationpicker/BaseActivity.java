/*
 * Connects PickLocationActivity to Hilt. The constructor registers a context listener, and when it
 * fires, injectActivity casts the activity component to LocationPickerActivityInjector and fills
 * the subclass's fields. The component comes from one ActivityComponentManager, built lazily under
 * a lock and shared by every caller. The default view model factory is also routed through Hilt.
 */
package de.elmenex.messeapp.core.presentation.locationpicker;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import de.elmenex.messeapp.core.presentation.FragmentHostActivity;

/**
 * The Hilt base of PickLocationActivity: creates its component manager lazily and injects PickLocationActivity's fields once the
 * context is available.
 */
public abstract class BaseActivity extends FragmentHostActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  /**
   * Volatile so the double-checked null test in componentManager() sees a fully built manager when
   * another thread created it.
   */
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  BaseActivity() {
    // The listener is added in the constructor because it must exist before the activity's context
    // becomes available.
    registerContextListener();
  }

  public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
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
    if (!injected) {
      // The flag is set before the injection call, so a repeated listener dispatch does not inject
      // a second time.
      injected = true;
      ((LocationPickerActivityInjector) generatedComponent()).injectPickLocationActivity((PickLocationActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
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

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is handed over as the fallback for view models that Hilt does not
    // build.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
