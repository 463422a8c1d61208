/*
 * Assigns the given GeoFenceTopicSender to the createNotificationInstance field of an already
 * constructed CreateNotificationInstanceWorker.
 */
package app.geofence2;

import de.elmenex.messeapp.core.solrarix.geofencing.data.network.CreateNotificationInstanceWorker;

import app.notification.GeoFenceTopicSender;

public final class CreateNotificationInstanceWorkerInjector {
  public static void inject(CreateNotificationInstanceWorker instance,
      GeoFenceTopicSender createNotificationInstance) {
    instance.createNotificationInstance = createNotificationInstance;
  }
}
