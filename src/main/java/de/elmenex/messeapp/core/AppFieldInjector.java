/*
 * Static setters, each writing one dependency into a non-private field of a CoreApplication. There
 * are no checks, no defaults and no required call order, and a null argument is stored as it is.
 * Provider and dagger.Lazy arguments are stored unresolved, so the application gets the actual
 * object only when it calls get() on them. A Lazy then keeps that first object.
 */
package de.elmenex.messeapp.core;

import app.navigation.ToolbarContext;
import app.permission4.ForegroundLocationCheck;
import app.geofence.NotificationSettings;
import de.elmenex.messeapp.core.business.datasource.appsync.AppSyncClient;
import de.elmenex.messeapp.core.fragments.permission.helper.PermissionHelper;
import de.elmenex.messeapp.core.tools.ContextualHelper;
import de.elmenex.messeapp.core.tools.VersionCodeParser;
import geofencedata.GeofenceDataTrigger;
import de.elmenex.messeapp.core.gcm.GcmHandler;
import geofencing.GeoFencingController;

import javax.inject.Provider;

/**
 * Injects dependencies into the fields of {@link CoreApplication}.
 */
public final class AppFieldInjector {
    /**
     * Sets appSettings only.
     */
    public static void injectAppSettings(CoreApplication target, AbstractAppSettings settings) {
        target.appSettings = settings;
    }

    public static void injectAppSyncClient(CoreApplication target, Provider<AppSyncClient> p) {
        target.appSyncClientProvider = p;
    }

    public static void injectContextProvider(CoreApplication target, ToolbarContext t) {
        target.contextProvider = t;
    }

    public static void injectHelperProvider(CoreApplication target, Provider<ContextualHelper> p) {
        target.helperProvider = p;
    }

    public static void injectGeoFencingController(CoreApplication target, dagger.Lazy<GeoFencingController> p) {
        target.geoFencingController = p;
    }

    public static void injectGeofenceDataTrigger(CoreApplication target, GeofenceDataTrigger g) {
        target.geofenceDataTrigger = g;
    }

    public static void injectForegroundLocationPolicy(CoreApplication target, ForegroundLocationCheck p) {
        // The field named isForegroundLocationPermissionRequired holds a ForegroundLocationCheck
        // object, not a boolean.
        target.isForegroundLocationPermissionRequired = p;
    }

    /**
     * Stores the NotificationSettings into isGeoFenceFeatureEnabled.
     */
    public static void injectGeoFenceFeatureEnabled(CoreApplication target, NotificationSettings n) {
        target.isGeoFenceFeatureEnabled = n;
    }

    public static void injectGcm(CoreApplication target, GcmHandler g) {
        // Stores the GcmHandler into the field named notificationManager.
        target.notificationManager = g;
    }

    public static void injectPermissionHelper(CoreApplication target, PermissionHelper.Factory f) {
        target.permissionHelperFactory = f;
    }

    public static void injectVersionCodeGenerator(CoreApplication target, VersionCodeParser v) {
        // Stores the VersionCodeParser into the field named versionCodeGenerator.
        target.versionCodeGenerator = v;
    }
}
