/*
 * Declares the one method that injects a HomeActivityHost instance.
 */
package de.elmenex.messeapp.core.activities;

public interface HomeActivityHostInjector {
    void inject(HomeActivityHost target);
}
