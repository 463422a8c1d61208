/*
 * Injects this TopicConfigActivity subclass as an AnnotatedLayoutActivity through
 * injectAnnotatedLayoutActivity on the Hilt component. The call is triggered by a context listener
 * registered at construction. The injected flag ensures only the first call does any work.
 */
package de.elmenex.messeapp.core.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

abstract class AnnotatedLayoutActivityBase
    extends TopicConfigActivity
{

    private boolean injected = false;

    AnnotatedLayoutActivityBase() {
        registerContextListener();
    }

    /**
     * Does not call super, so the inherited injection body is bypassed for this class. Repeat
     * calls return at once because of the flag.
     */
    @Override
    protected void injectActivity() {
        if (!injected) {
            injected = true;
            ((AnnotatedLayoutActivityInjector) ((dagger.hilt.internal.GeneratedComponentManagerHolder) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)).generatedComponent()).injectAnnotatedLayoutActivity(((AnnotatedLayoutActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)));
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
