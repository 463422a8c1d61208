package de.elmenex.messeapp.core.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Injects settings screen dependencies into the AnnotatedLayoutActivity instance once a context
 * exists.
 */
abstract class AnnotatedLayoutActivityBase
    extends TopicConfigActivity
{

    private boolean injected = false;

    AnnotatedLayoutActivityBase() {
        registerContextListener();
    }

    @Override
    protected void injectActivity() {
        // The flag ensures the settings screen injector runs only once per instance.
        if (!injected) {
            injected = true;
            ((SettingsScreenInjector) ((k8.c) k8.e_2.a(this)).generatedComponent()).injectSettingsScreen(((AnnotatedLayoutActivity) k8.e_2.a(this)));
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
