/*
 * Hilt component holder for a BaseActivity2 subclass. It injects the instance as a
 * TopicConfigActivity through TopicConfigActivityInjector. The component manager is created on the
 * first componentManager() call and reused afterwards by generatedComponent(). A context listener
 * added in the constructor triggers injection, and the view-model factory is wrapped by Hilt.
 */
package de.elmenex.messeapp.core.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

public abstract class TopicConfigHiltBase
    extends BaseActivity2
    implements dagger.hilt.internal.GeneratedComponentManagerHolder
{

    /**
     * Volatile so that the unlocked null check publishes the manager safely across threads.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    TopicConfigHiltBase() {
        registerContextListener();
    }

    /**
     * Locks only while the field is null, and re-checks inside the lock so that
     * createComponentManager() runs once even under contention.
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
     * Setting the flag before inject ensures a single attempt, even if the inject call throws.
     */
    protected void injectActivity() {
        if (!injected) {
            injected = true;
            ((TopicConfigActivityInjector) generatedComponent()).inject(((TopicConfigActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)));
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
     * Hilt creates the view models it knows about and hands other requests to the inherited
     * factory.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

}
