package de.elmenex.messeapp.core.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Injects dependencies into the NavHostActivity_ instance when the context first becomes
 * available.
 */
abstract class NavHostActivityBase
    extends NavHostActivity
{

    private boolean injected = false;

    NavHostActivityBase() {
        registerContextListener();
    }

    @Override
    protected void injectActivity() {
        // Guards against a second injection if several listeners fire for the same instance.
        if (!injected) {
            injected = true;
            ((NavHostActivityInjector) ((k8.c) k8.e_2.a(this)).generatedComponent()).inject(((NavHostActivity_) k8.e_2.a(this)));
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
