/*
 * Injects the activity once, when its context becomes available, through a component manager that
 * is built on first use and shared by generatedComponent and injectActivity; the default view
 * model factory is wrapped so Hilt can supply view models.
 */
package de.elmenex.messeapp.core.presentation.appointments.edit;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import de.elmenex.messeapp.core.activities.BaseActivity2;

/**
 * The Hilt base of EditCalendarEntryActivity: creates its component manager lazily and injects EditCalendarEntryActivity's fields once the
 * context is available.
 */
public abstract class EditCalendarEntryActivityBase extends BaseActivity2 implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  EditCalendarEntryActivityBase() {
    // Registering in the constructor makes injection run as soon as the activity's context is
    // available in onCreate, before subclass code reads injected fields.
    registerContextListener();
  }

  public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
    // The volatile field and the second null check inside the lock make concurrent first calls
    // create a single manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Called at most once per activity because of the check in componentManager; subclasses may
   * override it to supply another manager.
   */
  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected void injectActivity() {
    // The flag turns later calls into no-ops, so the fields are injected only once.
    if (!injected) {
      injected = true;
      ((AppointmentEditActivityInjector) generatedComponent()).injectEditCalendarEntryActivity((EditCalendarEntryActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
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
    // View models Hilt knows come from its factory; the activity's own default factory serves the
    // rest.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
