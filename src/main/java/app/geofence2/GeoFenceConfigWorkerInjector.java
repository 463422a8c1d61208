/*
 * Assigns the given UpdateGeoFenceNotificationConfigs to the field of the same name on an already
 * constructed GeoFenceConfigWorker.
 */
package app.geofence2;

import de.elmenex.messeapp.core.solrarix.geofencing.data.network.GeoFenceConfigWorker;

import app.geofence.UpdateGeoFenceNotificationConfigs;

public final class GeoFenceConfigWorkerInjector {
  public static void inject(GeoFenceConfigWorker instance,
      UpdateGeoFenceNotificationConfigs updateGeoFenceNotificationConfigs) {
    instance.updateGeoFenceNotificationConfigs = updateGeoFenceNotificationConfigs;
  }
}
