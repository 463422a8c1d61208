/*
 * Connects the edition detail activity to a Hilt component. It creates the
 * ActivityComponentManager lazily under a lock, and a listener added in the constructor injects
 * the activity once when the context becomes available. The view model factory is wrapped so Hilt
 * can supply view models for this activity.
 */
package app.reader;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import de.elmenex.messeapp.core.activities.BaseActivity2;

abstract class EditionDetailHiltActivity extends BaseActivity2 implements GeneratedComponentManagerHolder {
    /**
     * volatile so that a manager published by one thread is seen fully built by others in
     * getComponentManager.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentLock = new Object();

    /**
     * Flipped before inject is called, so only the first context callback injects.
     */
    private boolean injected = false;

    EditionDetailHiltActivity() {
        // Adds the listener at construction time, so injection is tied to the context becoming
        // available.
        registerContextListener();
    }

    public final ActivityComponentManager getComponentManager() {
        // The second null check inside the lock stops two threads from each creating a manager.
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
     * Injects the activity; only the first call has an effect.
     */
    protected void injectIfNeeded() {
        if (!injected) {
            injected = true;
            // Throws ClassCastException unless the generated component implements
            // EditionDetailInjector.
            EditionDetailInjector injector = ((EditionDetailInjector) generatedComponent());
            EditionDetailActivity activity = (EditionDetailActivity) UnsafeCasts.unsafeCast(this);
            injector.inject(activity);
        }
    }

    // Inject dependencies when context is available.
    private void registerContextListener() {
        addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        injectIfNeeded();
                    }
                });
    }

    /**
     * Creates the component manager.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    /** The name GeneratedComponentManagerHolder declares for {@link #getComponentManager}. */
    @Override
    public final ActivityComponentManager componentManager() {
        return getComponentManager();
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the superclass factory, so view models are resolved through this
        // activity's component.
        return DefaultViewModelFactories.getActivityFactory(
                /* activity= */ this, super.getDefaultViewModelProviderFactory());
    }
}
