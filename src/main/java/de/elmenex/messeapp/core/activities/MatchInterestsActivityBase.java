/*
 * Injects this MatchUserProfileActivity subclass, cast to MatchInterestsActivity_, through
 * MatchInterestsInjector. A context listener installed by the constructor triggers it, and the
 * injected flag allows only one injection per instance.
 */
package de.elmenex.messeapp.core.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

abstract class MatchInterestsActivityBase
    extends MatchUserProfileActivity
{

    private boolean injected = false;

    MatchInterestsActivityBase() {
        registerContextListener();
    }

    /**
     * Bypasses the inherited body by not calling super. The flag is raised before inject, so later
     * calls return immediately.
     */
    @Override
    protected void injectActivity() {
        if (!injected) {
            injected = true;
            ((MatchInterestsInjector) ((dagger.hilt.internal.GeneratedComponentManagerHolder) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)).generatedComponent()).inject(((MatchInterestsActivity_) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)));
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
