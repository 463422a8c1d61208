/*
 * Declares the one method that injects a NavHostActivity_ instance.
 */
package de.elmenex.messeapp.core.activities;

public interface NavHostActivityInjector {
    void inject(NavHostActivity_ target);
}
