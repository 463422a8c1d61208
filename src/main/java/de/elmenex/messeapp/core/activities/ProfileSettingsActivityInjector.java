/*
 * Declares the one method that injects a ProfileSettingsActivity instance.
 */
package de.elmenex.messeapp.core.activities;

public interface ProfileSettingsActivityInjector {
    void inject(ProfileSettingsActivity target);
}
