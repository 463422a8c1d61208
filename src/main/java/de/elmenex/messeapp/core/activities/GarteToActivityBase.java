/*
 * The constructor registers a context listener that calls the overridden injectActivity(). That
 * method casts this instance to the Hilt component holder and passes it to
 * GarteToInjector.injectGarteTo. The injected flag limits the call to one run per instance.
 */
package de.elmenex.messeapp.core.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Injects topic switcher dependencies into the GarteToActivity_ instance once a context
 * exists.
 */
abstract class GarteToActivityBase
    extends GarteToActivity
{

    private boolean injected = false;

    GarteToActivityBase() {
        registerContextListener();
    }

    /**
     * Does not call super. A second dispatch from an ancestor's listener finds the flag set and
     * returns.
     */
    @Override
    protected void injectActivity() {
        if (!injected) {
            injected = true;
            ((GarteToInjector) ((dagger.hilt.internal.GeneratedComponentManagerHolder) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)).generatedComponent()).injectGarteTo(((GarteToActivity_) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)));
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
