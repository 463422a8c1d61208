/*
 * Injects a KoelnTermsAndConditionsActivity_ when its context becomes available, replacing the
 * inherited injectActivity with its own once-only flag. The component is reached through
 * GeneratedComponentManagerHolder. The activity must implement that interface, and its component
 * must implement KoelnTermsAndConditionsActivityInjector, or the casts throw.
 */
package de.elmenex.imm.pageitem;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

abstract class KoelnTermsAndConditionsActivityBase extends KoelnTermsAndConditionsActivity {
    private boolean injected = false;

    KoelnTermsAndConditionsActivityBase() {
        registerContextListener();
    }

    @Override
    protected void injectActivity() {
        if (!this.injected) {
            // The flag is set first, so a later callback never injects twice.
            this.injected = true;
            ((KoelnTermsAndConditionsActivityInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectKoelnTermsAndConditionsActivity((KoelnTermsAndConditionsActivity_) UnsafeCasts.unsafeCast(this));
        }
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                KoelnTermsAndConditionsActivityBase.this.injectActivity();
            }
        });
    }
}
