/*
 * Lazily builds one ActivityComponentManager per activity and exposes its component through
 * generatedComponent. injectDependencies casts that component to CameraActivityGeneratedInjector
 * and injects a CameraActivity once, started by the context listener added in the constructor.
 * ViewModels obtained without an explicit factory go through Hilt's activity factory layered over
 * the superclass factory.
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
 * Owns the activity's component manager and injects CameraActivity through CameraActivityGeneratedInjector once a
 * context is available.
 */
public abstract class HiltActivityBase extends BaseActivity2 implements GeneratedComponentManagerHolder {

    /**
     * Volatile together with componentLock makes the lazy creation below publish a fully built
     * manager to every thread.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    HiltActivityBase() {
        registerContextListener();
    }

    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // The second check inside the lock stops a thread that waited on the lock from
                // creating another manager.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected void injectDependencies() {
        if (!injected) {
            // Marked first so that a later context callback or direct call returns without
            // injecting again. Subclasses override this method to inject their own type.
            injected = true;
            CameraActivityGeneratedInjector aEditEffect = (CameraActivityGeneratedInjector) generatedComponent();
            CameraActivity aActivity = (CameraActivity) UnsafeCasts.unsafeCast(this);
            aEditEffect.injectCameraActivity(aActivity);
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
     * Hook for a different manager; the cached result is returned from componentManager.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        // Triggers creation of the manager if it does not exist yet.
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory sits on top of the superclass default.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

}
