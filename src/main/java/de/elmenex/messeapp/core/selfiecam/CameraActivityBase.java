package de.elmenex.messeapp.core.selfiecam;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import components.GeneratedComponentOwner;
import components.ComponentHelper;

/**
 * Overrides injectDependencies without calling super, so only the injection into CameraActivity_
 * through ImportFlag below runs.
 */
abstract class CameraActivityBase extends CameraActivity {

    private boolean injected = false;

    CameraActivityBase() {
        registerContextListener();
    }

    @Override
    protected void injectDependencies() {
        // Its own flag keeps this injection to once per instance.
        if (!injected) {
            injected = true;
            ImportFlag aImportFlag = (ImportFlag) ((GeneratedComponentOwner) ComponentHelper.cast(this)).generatedComponent();
            CameraActivity_ aActivity = (CameraActivity_) ComponentHelper.cast(this);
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
