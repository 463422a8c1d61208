/*
 * Implements the Hilt component holder for a BaseActivity2 subclass. It injects the instance as a
 * GarteToActivity through GarteToActivityInjector.injectGarteToActivity. componentManager() builds
 * the ActivityComponentManager once, and generatedComponent() and injectActivity() both read
 * through it. Injection runs from a listener the constructor registers, and the view-model factory
 * is wrapped by Hilt.
 */
package de.elmenex.messeapp.core.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

/**
 * Creates its component manager lazily and injects GarteToActivity fields when the context
 * becomes available.
 */
public abstract class GarteToHiltBase
    extends BaseActivity2
    implements dagger.hilt.internal.GeneratedComponentManagerHolder
{

    /**
     * Volatile so that a thread skipping the lock on a non-null read sees a fully constructed
     * manager.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    GarteToHiltBase() {
        registerContextListener();
    }

    /**
     * The outer check avoids locking after the first creation. The inner check stops two threads
     * that both saw null from each calling createComponentManager().
     */
    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized(componentLock) {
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

    /**
     * Raising the flag before inject means repeat calls, and a call that throws, never inject a
     * second time.
     */
    protected void injectActivity() {
        if (!injected) {
            injected = true;
            ((GarteToActivityInjector) generatedComponent()).injectGarteToActivity(((GarteToActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)));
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

    /**
     * Hilt serves the view models it knows about and delegates other requests to the inherited
     * factory passed as the second argument.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

}
