/*
 * Declares the one method that injects a ProfileSettingsActivity_ instance.
 */
package de.elmenex.messeapp.core.activities;

public interface ProfileSettingsInjector {
    void inject(ProfileSettingsActivity_ target);
}
