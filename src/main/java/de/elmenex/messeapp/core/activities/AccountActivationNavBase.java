package de.elmenex.messeapp.core.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Injects AccountActivationActivity fields once a context is available, only once per instance.
 */
public abstract class AccountActivationNavBase
    extends NavHostActivity
{

    private boolean injected = false;

    AccountActivationNavBase() {
        registerContextListener();
    }

    @Override
    protected void injectActivity() {
        // Later context callbacks or direct calls to injectActivity do nothing.
        if (!injected) {
            injected = true;
            ((AccountActivityInjector) ((k8.c) k8.e_2.a(this)).generatedComponent()).inject(((AccountActivationActivity) k8.e_2.a(this)));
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
