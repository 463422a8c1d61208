/*
 * Injects a GeoFenceService, a LifecycleService, when it is created. The ServiceComponentManager
 * is built lazily under a lock, and the component it returns is cast to GeoFenceServiceInjector.
 */
package de.elmenex.messeapp.core.solrarix.geofencing.presentation.service;

import androidx.annotation.CallSuper;
import androidx.lifecycle.LifecycleService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseGeoFenceService extends LifecycleService implements GeneratedComponentManagerHolder {
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  BaseGeoFenceService() {}

  @Override
  public final Object generatedComponent() {
    return this.getComponentManagerInstance().generatedComponent();
  }

  /**
   * Returns the same instance as getComponentManagerInstance, typed as the general
   * GeneratedComponentManager.
   */
  public dagger.hilt.internal.GeneratedComponentManager componentManager() {
    return this.getComponentManagerInstance();
  }

  public final ServiceComponentManager getComponentManagerInstance() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Checked again under the lock so that only one manager is ever created.
        if(componentManager == null) {
          componentManager = this.createComponentManager();
        }
      }
    }
    return this.componentManager;
  }

  protected ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  protected void inject() {
    if (!this.injected) {
      // The flag is set before the call, which keeps injection to a single run.
      this.injected = true;
      ((GeoFenceServiceInjector) this.generatedComponent()).inject((GeoFenceService) UnsafeCasts.unsafeCast(this));
    }
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Fields are injected before LifecycleService.onCreate runs.
    this.inject();
    super.onCreate();
  }
}
