/*
 * Static setters that let injection code fill four collaborator fields of SettingsFragment: a
 * MatchRestClient, a SettingsStore, an AbstractAppSettings and a UserProfileStore. Calling a
 * setter again replaces the earlier value, and no argument is checked for null.
 */
package de.elmenex.messeapp.core.fragments;

import de.elmenex.messeapp.core.AbstractAppSettings;
import de.elmenex.messeapp.core.tools.SettingsStore;

import app.match.MatchRestClient;
import app.match.UserProfileStore;

/**
 * Each setter writes one SettingsFragment field directly, so those fields must stay accessible
 * within this package.
 */
public final class SolrarixFieldSetter {

	public static void injectAppDeviceRepository(SettingsFragment fragment, MatchRestClient appDeviceRepository) {
		fragment.appDeviceRepository = appDeviceRepository;
	}

	public static void injectDebugModeSettings(SettingsFragment fragment, SettingsStore debugModeSettings) {
		fragment.debugModeSettings = debugModeSettings;
	}

	public static void injectAppSettings(SettingsFragment fragment, AbstractAppSettings appSettings) {
		fragment.appSettings = appSettings;
	}

	public static void injectUserProfileRepository(SettingsFragment fragment, UserProfileStore userProfileRepository) {
		fragment.userProfileRepository = userProfileRepository;
	}
}
