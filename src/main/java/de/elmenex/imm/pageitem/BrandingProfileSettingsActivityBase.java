/*
 * Injects a BrandingProfileSettingsActivity_ once its context becomes available, replacing the
 * inherited injectActivity with its own once-only flag. The component is reached through
 * GeneratedComponentManagerHolder. The activity's hierarchy must implement that interface, and the
 * component must implement BrandingProfileSettingsActivityInjector, or the casts throw
 * ClassCastException.
 */
package de.elmenex.imm.pageitem;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

abstract class BrandingProfileSettingsActivityBase extends BrandingProfileSettingsActivity {
    private boolean injected = false;

    BrandingProfileSettingsActivityBase() {
        registerContextListener();
    }

    @Override
    protected void injectActivity() {
        if (!this.injected) {
            // Set before injecting, so a repeated callback skips injection.
            this.injected = true;
            ((BrandingProfileSettingsActivityInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectBrandingProfileSettingsActivity((BrandingProfileSettingsActivity_) UnsafeCasts.unsafeCast(this));
        }
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                BrandingProfileSettingsActivityBase.this.injectActivity();
            }
        });
    }
}
