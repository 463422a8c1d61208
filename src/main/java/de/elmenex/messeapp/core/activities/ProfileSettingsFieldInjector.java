/*
 * Static setters, each writing one dependency into the same-named field of a
 * ProfileSettingsActivity. None checks its argument, so null is stored as null, and a second call
 * simply overwrites. The fields are independent, so the setters can run in any order.
 */
package de.elmenex.messeapp.core.activities;

import de.elmenex.messeapp.core.favorites.FavoriteSyncManager;
import de.elmenex.messeapp.core.fragments.permission.helper.PermissionHelper;
import de.elmenex.messeapp.core.tools.SettingsStore;

import app.navigation.ToolbarContext;

import app.match.UserProfileStore;

import app.permission4.PreAndroid11Check;

public final class ProfileSettingsFieldInjector {
    public static void injectAppSettings(ProfileSettingsActivity target, de.elmenex.messeapp.core.AbstractAppSettings appSettings) {
        target.appSettings = appSettings;
    }

    public static void injectToolbarContext(ProfileSettingsActivity target, ToolbarContext toolbarContext) {
        target.toolbarContext = toolbarContext;
    }

    public static void injectFavoriteManager(ProfileSettingsActivity target, FavoriteSyncManager favoriteManager) {
        target.favoriteManager = favoriteManager;
    }

    public static void injectPreAndroid11Check(ProfileSettingsActivity target, PreAndroid11Check preAndroid11Check) {
        target.preAndroid11Check = preAndroid11Check;
    }

    /**
     * The parameter is a SettingsStore even though the field is named keyValueStorage.
     */
    public static void injectKeyValueStorage(ProfileSettingsActivity target, SettingsStore keyValueStorage) {
        target.keyValueStorage = keyValueStorage;
    }

    /**
     * Stores the factory itself, not a PermissionHelper built from it.
     */
    public static void injectPermissionHelperFactory(ProfileSettingsActivity target, PermissionHelper.Factory permissionHelperFactory) {
        target.permissionHelperFactory = permissionHelperFactory;
    }

    /**
     * Receives a UserProfileStore for the field named userProfileHelper.
     */
    public static void injectUserProfileHelper(ProfileSettingsActivity target, UserProfileStore userProfileHelper) {
        target.userProfileHelper = userProfileHelper;
    }
}
