/*
 * Static helpers that each assign one dependency to one field of a GMSolraRixFragment and do
 * nothing else. The order of calls and which of them run are left to the caller. A method's name
 * does not tell which field it writes, so go by the field each one assigns.
 */
package solrarix;

import de.elmenex.messeapp.core.AbstractAppSettings;
import de.elmenex.messeapp.core.CoreApplication;
import de.elmenex.messeapp.core.TopicManager;
import de.elmenex.messeapp.core.fragments.permission.helper.PermissionHelper;
import de.elmenex.messeapp.core.tools.SettingsStore;

import app.geofence.NotificationSettings;

import hallplandata.ReadSolraRixDataManager;

import app.navigation.ToolbarContext;

public final class SolraRixFragmentInjector {
  public static void injectEventManager(GMSolraRixFragment instance, CoreApplication application) {
    // Stores the CoreApplication in the application field.
    instance.application = application;
  }

  public static void injectDataSource(GMSolraRixFragment instance, ToolbarContext toolbarContext) {
    // The ToolbarContext is stored in the analyticsTracker field.
    instance.analyticsTracker = toolbarContext;
  }

  public static void injectListener(GMSolraRixFragment instance, SolraRixDataManager.Factory factory) {
    instance.solraRixDataManagerFactory = factory;
  }

  public static void injectPresenter(GMSolraRixFragment instance, NotificationSettings notificationSettings) {
    // The NotificationSettings instance is stored in the geoFenceFeatureEnabled field.
    instance.geoFenceFeatureEnabled = notificationSettings;
  }

  public static void injectResourceHelper(GMSolraRixFragment instance, SettingsStore settingsStore) {
    instance.keyValueStorage = settingsStore;
  }

  public static void injectConfig(GMSolraRixFragment instance, MapMarkerManager.Factory factory) {
    // The marker manager factory is stored in mapMarkerManagerFactory.
    instance.mapMarkerManagerFactory = factory;
  }

  public static void injectPermissionHelper(GMSolraRixFragment instance, PermissionHelper.Factory factory) {
    instance.permissionHelperFactory = factory;
  }

  public static void injectNavigator(GMSolraRixFragment instance, PolygonManager.Factory factory) {
    instance.polygonManagerFactory = factory;
  }

  public static void injectAppContext(GMSolraRixFragment instance, AbstractAppSettings settings) {
    // The AbstractAppSettings instance becomes the fragment's settings field.
    instance.settings = settings;
  }

  public static void injectTracker(GMSolraRixFragment instance, StandLogoManager.Factory factory) {
    instance.standLogoManagerFactory = factory;
  }

  public static void injectSettings(GMSolraRixFragment instance, TopicManager topicManager) {
    instance.topicManager = topicManager;
  }

  /**
   * The factory is stored in readSolraRixDataManager.
   */
  public static void injectMapProvider(GMSolraRixFragment instance, ReadSolraRixDataManager.Factory factory) {
    instance.readSolraRixDataManager = factory;
  }
}
