/*
 * Injects an AccountActivationActivity_ at most once, when androidx reports that the activity's
 * context is available. The constructor registers the listener. The listener calls the overridden
 * injectActivity(), which casts the Hilt component to AccountActivationInjector.
 */
package de.elmenex.messeapp.core.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

abstract class AccountActivationActivityBase
    extends AccountActivationActivity
{

    private boolean injected = false;

    AccountActivationActivityBase() {
        registerContextListener();
    }

    /**
     * Replaces the inherited body without calling super. The flag is set before inject, so any
     * later call, from this listener or another one, does nothing.
     */
    @Override
    protected void injectActivity() {
        if (!injected) {
            injected = true;
            ((AccountActivationInjector) ((dagger.hilt.internal.GeneratedComponentManagerHolder) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)).generatedComponent()).inject(((AccountActivationActivity_) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)));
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
