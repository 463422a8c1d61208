package de.elmenex.messeapp.core.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Injects NavHostActivity fields once a context is available, guarded so it happens once.
 */
public abstract class BaseNavActivity
    extends HomeAsUpActivity
{

    private boolean injected = false;

    BaseNavActivity() {
        registerContextListener();
    }

    @Override
    protected void injectActivity() {
        // Every context listener ends up in this override. The flag turns repeat calls into
        // no-ops.
        if (!injected) {
            injected = true;
            ((NavHostInjector) ((k8.c) k8.e_2.a(this)).generatedComponent()).inject(((NavHostActivity) k8.e_2.a(this)));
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
