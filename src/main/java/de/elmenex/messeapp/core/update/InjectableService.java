/*
 * Base class that performs dependency injection for DataUpdateService. onCreate injects the fields
 * before running the parent's onCreate, through a component obtained from a lazily created
 * ServiceComponentManager. The generated component is cast to ServiceInjector and this object to
 * DataUpdateService, so only that subclass is injected here.
 */
package de.elmenex.messeapp.core.update;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import app.service.InjectedService;

abstract
class InjectableService extends InjectedService implements GeneratedComponentManagerHolder {

    private volatile ServiceComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    /**
     * Double-checked locking on the volatile field creates the manager only once, even when calls
     * run concurrently.
     */
    public final ServiceComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected void injectOnce() {
        // The flag makes every call after the first do nothing.
        if (!injected) {
            injected = true;
            ((ServiceInjector) generatedComponent()).inject((DataUpdateService) UnsafeCasts.unsafeCast(this));
        }
    }

    @CallSuper
    @Override
    public void onCreate() {
        injectOnce();
        super.onCreate();
    }

    protected ServiceComponentManager createComponentManager() {
        return new ServiceComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

}
