/*
 * Runs Hilt members injection for the activity once, the first time a context becomes available.
 * The constructor registers a listener, and the listener calls injectActivity. That method asks
 * the generated component for MatchConnectionRequestInjector and injects the instance as
 * MatchConnectionRequestActivity_.
 */
package de.elmenex.messeapp.core.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Injects dependencies into the MatchConnectionRequestActivity_ instance once a context is available.
 */
abstract class MatchConnectionRequestActivityBase
    extends MatchConnectionRequestActivity
{

    /**
     * Guards against a second injection when injectActivity is reached again.
     */
    private boolean injected = false;

    MatchConnectionRequestActivityBase() {
        registerContextListener();
    }

    @Override
    protected void injectActivity() {
        if (!injected) {
            // Set before the inject call, so a re-entrant call returns at once.
            injected = true;
            ((MatchConnectionRequestInjector) ((dagger.hilt.internal.GeneratedComponentManagerHolder) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)).generatedComponent()).inject(((MatchConnectionRequestActivity_) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)));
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
