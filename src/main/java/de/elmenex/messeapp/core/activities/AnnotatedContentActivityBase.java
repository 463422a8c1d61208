/*
 * Injects this NavHostWithoutToolbarActivity subclass as an AnnotatedContentActivity through
 * injectAnnotatedContentActivity. The constructor installs a context listener, and the injected
 * flag limits the work to the first time the listener or any other caller reaches
 * injectActivity().
 */
package de.elmenex.messeapp.core.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

abstract class AnnotatedContentActivityBase
    extends NavHostWithoutToolbarActivity
{

    private boolean injected = false;

    AnnotatedContentActivityBase() {
        registerContextListener();
    }

    /**
     * Replaces the inherited body without calling super. The flag is set before the component
     * call, so it also stays set if that call throws.
     */
    @Override
    protected void injectActivity() {
        if (!injected) {
            injected = true;
            ((AnnotatedContentActivityInjector) ((dagger.hilt.internal.GeneratedComponentManagerHolder) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)).generatedComponent()).injectAnnotatedContentActivity(((AnnotatedContentActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)));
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
