/*
 * Declares the one method that injects a RoutingGatePickerActivity_ instance.
 */
package de.elmenex.messeapp.core.activities;

public interface RoutingGatePickerActivityInjector {
    void inject(RoutingGatePickerActivity_ target);
}
