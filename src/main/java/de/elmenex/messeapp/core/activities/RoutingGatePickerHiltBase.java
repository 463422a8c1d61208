package de.elmenex.messeapp.core.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

/**
 * Owns a lazily created component manager and injects RoutingGatePickerActivityImpl fields once a
 * context exists.
 */
abstract class RoutingGatePickerHiltBase
    extends BaseActivity2
    implements k8.c
{

    private volatile dagger.hilt.android.internal.managers.a_2 componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    RoutingGatePickerHiltBase() {
        registerContextListener();
    }

    public final dagger.hilt.android.internal.managers.a_2 getComponentManager() {
        // Double-checked locking. The volatile read skips the lock once the manager exists, and
        // the lock prevents two managers from being created.
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * This factory runs at most once per instance, inside the lock.
     */
    protected dagger.hilt.android.internal.managers.a_2 createComponentManager() {
        return new dagger.hilt.android.internal.managers.a_2(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    protected void injectActivity() {
        // Later context callbacks are ignored, so fields are assigned only once.
        if (!injected) {
            injected = true;
            ((RoutingGatePickerInjector) generatedComponent()).inject(((RoutingGatePickerActivityImpl) k8.e_2.a(this)));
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
        return h8.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

}
