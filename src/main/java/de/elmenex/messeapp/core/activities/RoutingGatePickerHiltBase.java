/*
 * Hilt component holder for the gate-picker chain on BaseActivity2. componentManager() builds one
 * ActivityComponentManager lazily, and generatedComponent() reads through it. A listener
 * registered in the constructor injects the instance as a RoutingGatePickerActivityImpl through
 * RoutingGatePickerInjector, unless a subclass overrides injectActivity(). The default view-model
 * factory is wrapped by Hilt.
 */
package de.elmenex.messeapp.core.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

abstract class RoutingGatePickerHiltBase
    extends BaseActivity2
    implements dagger.hilt.internal.GeneratedComponentManagerHolder
{

    /**
     * Volatile so that the unlocked read in componentManager() never sees a partly built manager.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    RoutingGatePickerHiltBase() {
        registerContextListener();
    }

    /**
     * Double-checked locking. The second null test inside the lock keeps two threads that both saw
     * null from creating two managers.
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
     * The flag is set first, so a second call, or a retry after a throwing inject, does nothing.
     */
    protected void injectActivity() {
        if (!injected) {
            injected = true;
            ((RoutingGatePickerInjector) generatedComponent()).inject(((RoutingGatePickerActivityImpl) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)));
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
     * Lets Hilt supply the view models it knows about, delegating the rest to the inherited
     * factory.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

}
