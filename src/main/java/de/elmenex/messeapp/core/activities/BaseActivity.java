/*
 * Gives a BaseActivity2 subclass its own Hilt activity component and injects the instance as a
 * ProfileSettingsActivity through ProfileSettingsActivityInjector. The component manager is built
 * lazily on first use, and generatedComponent() always goes through it. A listener registered in
 * the constructor triggers injection once the context is available. The default view-model factory
 * is also routed through Hilt.
 */
package de.elmenex.messeapp.core.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

public abstract class BaseActivity
    extends BaseActivity2
    implements dagger.hilt.internal.GeneratedComponentManagerHolder
{

    /**
     * Volatile so that the unlocked null check in componentManager() sees a fully published
     * manager.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    BaseActivity() {
        registerContextListener();
    }

    /**
     * Double-checked locking: the lock is taken only while the field is null. The second check
     * stops two racing threads from each creating a manager.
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

    /**
     * This can be overridden, but componentManager() calls it at most once per instance.
     */
    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * The flag is set before injecting, so a repeat call, or a throwing inject, is never retried.
     */
    protected void injectActivity() {
        if (!injected) {
            injected = true;
            ((ProfileSettingsActivityInjector) generatedComponent()).inject(((ProfileSettingsActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)));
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
     * Wraps the inherited factory so that Hilt can supply the view models it knows about, falling
     * back to the inherited factory for the rest.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

}
