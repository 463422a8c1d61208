/*
 * Writes an AbstractAppSettings into the settings field of an AccountActivationActivity, replacing
 * any earlier value.
 */
package de.elmenex.messeapp.core.activities;

public final class AccountActivationActivityFieldSetter {
    public static void injectSettings(AccountActivationActivity target, de.elmenex.messeapp.core.AbstractAppSettings settings) {
        target.settings = settings;
    }
}
