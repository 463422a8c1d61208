/*
 * Injects this HomeAsUpActivity subclass, cast to NavHostActivity, through the NavHostInjector
 * view of its Hilt component. The constructor-registered context listener calls injectActivity(),
 * and the injected flag makes every call after the first do nothing.
 */
package de.elmenex.messeapp.core.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public abstract class BaseNavActivity
    extends HomeAsUpActivity
{

    private boolean injected = false;

    BaseNavActivity() {
        registerContextListener();
    }

    /**
     * Skips super.injectActivity(), so only this injector runs. The flag is set before inject.
     */
    @Override
    protected void injectActivity() {
        if (!injected) {
            injected = true;
            ((NavHostInjector) ((dagger.hilt.internal.GeneratedComponentManagerHolder) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)).generatedComponent()).inject(((NavHostActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)));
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
