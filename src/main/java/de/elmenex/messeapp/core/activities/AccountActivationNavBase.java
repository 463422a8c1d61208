/*
 * Injects this activity, cast to AccountActivationActivity, through the AccountActivityInjector
 * view of its Hilt component. This happens at most once, when the activity's context becomes
 * available. The listener is registered in the constructor, so it is already in place when
 * onCreate dispatches context availability.
 */
package de.elmenex.messeapp.core.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public abstract class AccountActivationNavBase
    extends NavHostActivity
{

    private boolean injected = false;

    AccountActivationNavBase() {
        registerContextListener();
    }

    /**
     * Does not call super. The flag is set before inject, so a second dispatch from any listener
     * calling injectActivity() is a no-op.
     */
    @Override
    protected void injectActivity() {
        if (!injected) {
            injected = true;
            ((AccountActivityInjector) ((dagger.hilt.internal.GeneratedComponentManagerHolder) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)).generatedComponent()).inject(((AccountActivationActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)));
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
