/*
 * Lazily creates one ActivityComponentManager per activity and hands out its component.
 * injectDependencies casts that component to PreviewHostActivityGeneratedInjector to fill a
 * PreviewHostActivity's fields. The constructor registers a context-available listener that starts
 * the injection, and the injected flag limits it to once. Default ViewModel creation goes through
 * Hilt's activity factory, which wraps the superclass factory.
 */
package de.elmenex.messeapp.core.selfiecam;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import de.elmenex.messeapp.core.activities.BaseActivity2;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Owns the activity's component manager and injects PreviewHostActivity through PreviewHostActivityGeneratedInjector
 * once a context is available.
 */
public abstract class DependencyActivityBase extends BaseActivity2 implements GeneratedComponentManagerHolder {

    /**
     * Volatile so that a thread seeing a non-null value also sees a fully built manager;
     * componentLock serializes its creation.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    DependencyActivityBase() {
        registerContextListener();
    }

    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Checked again under the lock so that two threads racing past the first check
                // still create only one manager.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected void injectDependencies() {
        if (!injected) {
            // The flag is set before injecting, so repeated context callbacks or direct calls skip
            // the work. A subclass that overrides this method replaces it entirely.
            injected = true;
            PreviewHostActivityGeneratedInjector aCameraComponent = (PreviewHostActivityGeneratedInjector) generatedComponent();
            PreviewHostActivity aActivity = (PreviewHostActivity) UnsafeCasts.unsafeCast(this);
            aCameraComponent.injectPreviewHostActivity(aActivity);
        }
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectDependencies();
            }
        });
    }

    /**
     * Overridable hook whose result componentManager caches. componentManager calls it at most
     * once per instance.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        // Creates the manager on first use.
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass's default factory in Hilt's activity factory, used for ViewModels
        // requested without an explicit factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

}
