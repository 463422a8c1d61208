package de.elmenex.messeapp.core.fragments;

import de.elmenex.messeapp.core.AbstractAppSettings;
import de.elmenex.messeapp.core.tools.SettingsStore;

import app.match.MatchRestClient;
import app.match.UserProfileStore;

/**
 * Each setter writes one SettingsFragment field directly, so those fields must stay accessible
 * within this package. Parameter names do not match the fields they fill.
 */
public final class SolrarixFieldSetter {

	public static void injectEventBus(SettingsFragment fragment, MatchRestClient eventBus) {
		fragment.appDeviceRepository = eventBus;
	}

	public static void injectLocalizer(SettingsFragment fragment, SettingsStore localizer) {
		fragment.debugModeSettings = localizer;
	}

	public static void injectConfig(SettingsFragment fragment, AbstractAppSettings config) {
		fragment.settingsStore = config;
	}

	public static void injectSettings(SettingsFragment fragment, UserProfileStore settings) {
		fragment.userProfileRepository = settings;
	}
}
