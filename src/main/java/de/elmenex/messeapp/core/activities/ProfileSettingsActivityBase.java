/*
 * Injects this ProfileSettingsActivity subclass, cast to ProfileSettingsActivity_, through
 * ProfileSettingsInjector. The trigger is a context listener registered during construction, and
 * the injected flag permits a single injection.
 */
package de.elmenex.messeapp.core.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

abstract class ProfileSettingsActivityBase
    extends ProfileSettingsActivity
{

    private boolean injected = false;

    ProfileSettingsActivityBase() {
        registerContextListener();
    }

    /**
     * Overrides without super. Any inherited listener that calls injectActivity() lands here too,
     * and the flag makes that second call a no-op.
     */
    @Override
    protected void injectActivity() {
        if (!injected) {
            injected = true;
            ((ProfileSettingsInjector) ((dagger.hilt.internal.GeneratedComponentManagerHolder) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)).generatedComponent()).inject(((ProfileSettingsActivity_) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)));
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
