/*
 * Declares the one method that injects a FullscreenActivity instance.
 */
package de.elmenex.messeapp.core.activities;

public interface FullscreenActivityInjector {
    void inject(FullscreenActivity target);
}
