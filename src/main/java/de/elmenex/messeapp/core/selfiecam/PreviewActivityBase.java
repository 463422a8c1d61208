/*
 * Injects a PreviewActivity_ once per instance, through the component this activity exposes as a
 * GeneratedComponentManagerHolder. The context-available listener registered in the constructor
 * starts the injection.
 */
package de.elmenex.messeapp.core.selfiecam;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Overrides injectDependencies without calling super, so only the injection into PreviewActivity_
 * through PreviewActivity_GeneratedInjector runs.
 */
abstract class PreviewActivityBase extends PreviewHostActivity {

    /**
     * Guards this override so that repeated context callbacks inject only once.
     */
    private boolean injected = false;

    /**
     * Registered during construction so the listener is in place before the activity's context
     * becomes available.
     */
    PreviewActivityBase() {
        registerContextListener();
    }

    @Override
    protected void injectDependencies() {
        if (!injected) {
            injected = true;
            // The holder cast throws ClassCastException if the runtime class does not implement
            // GeneratedComponentManagerHolder.
            PreviewActivity_GeneratedInjector aPreviewComponent = (PreviewActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent();
            PreviewActivity_ aActivity = (PreviewActivity_) UnsafeCasts.unsafeCast(this);
            aPreviewComponent.injectPreviewActivity_(aActivity);
        }
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectDependencies();
            }
        });
    }
}
