/*
 * Injects this RoutingGatePickerActivityImpl subclass as a RoutingGatePickerActivity_ through
 * RoutingGatePickerActivityInjector. The context listener from this constructor and the one from
 * RoutingGatePickerHiltBase both dispatch to this override, so the flag keeps injection to one
 * call.
 */
package de.elmenex.messeapp.core.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

abstract class RoutingGatePickerActivityBase
    extends RoutingGatePickerActivityImpl
{

    private boolean injected = false;

    RoutingGatePickerActivityBase() {
        registerContextListener();
    }

    /**
     * Does not call super. For these instances, RoutingGatePickerHiltBase's
     * RoutingGatePickerInjector path is therefore not used.
     */
    @Override
    protected void injectActivity() {
        if (!injected) {
            injected = true;
            ((RoutingGatePickerActivityInjector) ((dagger.hilt.internal.GeneratedComponentManagerHolder) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)).generatedComponent()).inject(((RoutingGatePickerActivity_) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)));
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
