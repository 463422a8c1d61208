/*
 * Injects the members of a CameraActivity_ once per instance, through the component that this
 * activity exposes as a GeneratedComponentManagerHolder. Injection is started by a
 * context-available listener that the constructor registers.
 */
package de.elmenex.messeapp.core.selfiecam;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Overrides injectDependencies without calling super, so only the injection into CameraActivity_
 * through CameraActivity_GeneratedInjector below runs.
 */
abstract class CameraActivityBase extends CameraActivity {

    /**
     * Set on the first injection so that repeated context callbacks or direct calls do not inject
     * twice.
     */
    private boolean injected = false;

    /**
     * Registering in the constructor puts the listener in place before the activity's context
     * becomes available.
     */
    CameraActivityBase() {
        registerContextListener();
    }

    @Override
    protected void injectDependencies() {
        if (!injected) {
            injected = true;
            // The component is reached by casting this activity to
            // GeneratedComponentManagerHolder. That cast throws ClassCastException if the runtime
            // class does not implement it.
            CameraActivity_GeneratedInjector aImportFlag = (CameraActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent();
            CameraActivity_ aActivity = (CameraActivity_) UnsafeCasts.unsafeCast(this);
            aImportFlag.injectCameraActivity_(aActivity);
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
}
