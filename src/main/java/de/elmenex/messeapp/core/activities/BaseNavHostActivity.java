/*
 * Injects this NavHostActivity subclass as a NavHostWithoutToolbarActivity through
 * ActivityInjector, at most once per instance. The injection is triggered by a context listener
 * that the constructor adds before onCreate can dispatch context availability.
 */
package de.elmenex.messeapp.core.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public abstract class BaseNavHostActivity
    extends NavHostActivity
{

    private boolean injected = false;

    BaseNavHostActivity() {
        registerContextListener();
    }

    /**
     * Overrides without calling super. Because the flag is raised first, listeners dispatching
     * here more than once inject only once.
     */
    @Override
    protected void injectActivity() {
        if (!injected) {
            injected = true;
            ((ActivityInjector) ((dagger.hilt.internal.GeneratedComponentManagerHolder) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)).generatedComponent()).inject(((NavHostWithoutToolbarActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)));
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
