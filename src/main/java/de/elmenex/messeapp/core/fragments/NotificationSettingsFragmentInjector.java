/*
 * Declares one inject method that takes a NotificationSettingsFragment instance.
 */
package de.elmenex.messeapp.core.fragments;

public interface NotificationSettingsFragmentInjector {

	void inject(NotificationSettingsFragment fragment);
}
