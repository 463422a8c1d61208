package de.elmenex.messeapp.core.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Injects dependencies into the MatchInterestsActivity_ instance as soon as a context is
 * available.
 */
abstract class MatchInterestsActivityBase
    extends MatchUserProfileActivity
{

    private boolean injected = false;

    MatchInterestsActivityBase() {
        registerContextListener();
    }

    @Override
    protected void injectActivity() {
        // The flag keeps injection to one run per instance, however many listeners call
        // injectActivity.
        if (!injected) {
            injected = true;
            ((MatchInterestsInjector) ((k8.c) k8.e_2.a(this)).generatedComponent()).inject(((MatchInterestsActivity_) k8.e_2.a(this)));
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
