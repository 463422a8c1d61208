package de.elmenex.messeapp.core.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Injects ProfileSettingsActivity_ dependencies once a context is available to the activity.
 */
abstract class ProfileSettingsActivityBase
    extends ProfileSettingsActivity
{

    private boolean injected = false;

    ProfileSettingsActivityBase() {
        registerContextListener();
    }

    @Override
    protected void injectActivity() {
        // The flag guarantees a single injection no matter how many listeners reach this override.
        if (!injected) {
            injected = true;
            ((ProfileSettingsInjector) ((k8.c) k8.e_2.a(this)).generatedComponent()).inject(((ProfileSettingsActivity_) k8.e_2.a(this)));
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

}
