/*
 * Declares the one method that injects a NavHostActivity instance.
 */
package de.elmenex.messeapp.core.activities;

public interface NavHostInjector {
    void inject(NavHostActivity target);
}
