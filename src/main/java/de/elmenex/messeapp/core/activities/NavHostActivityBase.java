/*
 * Injects this NavHostActivity subclass as a NavHostActivity_ through NavHostActivityInjector, at
 * most once. The call runs when the listener added in the constructor is told that the activity's
 * context is available.
 */
package de.elmenex.messeapp.core.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

abstract class NavHostActivityBase
    extends NavHostActivity
{

    private boolean injected = false;

    NavHostActivityBase() {
        registerContextListener();
    }

    /**
     * No super call, so only this injector runs. The flag makes repeat dispatches from several
     * listeners harmless.
     */
    @Override
    protected void injectActivity() {
        if (!injected) {
            injected = true;
            ((NavHostActivityInjector) ((dagger.hilt.internal.GeneratedComponentManagerHolder) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)).generatedComponent()).inject(((NavHostActivity_) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)));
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
