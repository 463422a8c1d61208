/*
 * Injects a HomeActivity as a HomeActivityHost once its context is available. The constructor adds
 * a listener that calls the overriding injectActivity. That method treats this activity as a
 * GeneratedComponentManagerHolder, takes its component as HomeActivityHostInjector and passes the
 * instance in. If the runtime class does not fit these casts, ClassCastException is thrown.
 */
package de.elmenex.messeapp.core.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

abstract class HomeActivityHiltBase extends HomeActivity {
    private boolean injected = false;

    HomeActivityHiltBase() {
        registerContextListener();
    }

    /**
     * Replaces the inherited injectActivity without calling super; injected limits it to one run
     * however many registered listeners invoke it.
     */
    @Override
    protected void injectActivity() {
        if (!this.injected) {
            this.injected = true;
            ((HomeActivityHostInjector) ((dagger.hilt.internal.GeneratedComponentManagerHolder) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((HomeActivityHost) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    /**
     * Fires during the start of onCreate, so injection happens before the rest of the activity's
     * onCreate.
     */
    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                HomeActivityHiltBase.this.injectActivity();
            }
        });
    }
}
