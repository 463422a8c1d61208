/*
 * Declares the one method that injects a RoutingGatePickerActivityImpl instance.
 */
package de.elmenex.messeapp.core.activities;

public interface RoutingGatePickerInjector {
    void inject(RoutingGatePickerActivityImpl target);
}
