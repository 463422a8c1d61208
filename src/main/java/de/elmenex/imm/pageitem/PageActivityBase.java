/*
 * Adds once-only injection to ProfileSettingsActivity. The constructor registers a context
 * listener. When the context becomes available, injectActivity obtains the generated component and
 * passes it this activity, cast to BrandingProfileSettingsActivity, through PageActivityInjector.
 */
package de.elmenex.imm.pageitem;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import de.elmenex.messeapp.core.activities.ProfileSettingsActivity;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class PageActivityBase extends ProfileSettingsActivity {
    private boolean injected = false;

    PageActivityBase() {
        registerContextListener();
    }

    /**
     * The activity must implement GeneratedComponentManagerHolder and be a
     * BrandingProfileSettingsActivity, or the casts throw.
     */
    @Override
    protected void injectActivity() {
        if (!this.injected) {
            // Set before injecting, so later context callbacks skip it; a subclass that overrides
            // injectActivity replaces this logic, since the listener calls the most derived
            // override.
            this.injected = true;
            ((PageActivityInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectPageActivity((BrandingProfileSettingsActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                PageActivityBase.this.injectActivity();
            }
        });
    }
}
