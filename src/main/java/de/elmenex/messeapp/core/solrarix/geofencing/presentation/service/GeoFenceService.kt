/*
 * Foreground service that starts and stops geofence handling through intent actions. onCreate
 * creates the notification channel on Android O and later, which must exist before startForeground
 * posts a notification on it. A "startForeground" intent shows an ongoing high-priority
 * notification, sends three stability states to the GeoFencingController, and returns
 * START_STICKY. A "stopForeground" intent, or the notification's stop action, removes the
 * notification and stops the service. The injected fields must be set before buildNotification
 * runs, because it reads the topic manager and the clock.
 */
package de.elmenex.messeapp.core.solrarix.geofencing.presentation.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log

import androidx.annotation.Keep
import androidx.core.app.NotificationCompat

import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.ResourceIdsMain
import de.elmenex.messeapp.core.StringIds
import de.elmenex.messeapp.core.TopicManager

import ui.stability.StabilityMarker
import geofencing.GeoFencingController

import javax.inject.Inject

import de.elmenex.messeapp.core.DrawableIds

@Keep
class GeoFenceService: BaseGeoFenceService() {

    /**
     * The injected clock value, converted to Int, becomes the request code of the activity
     * PendingIntent.
     */
    @Inject lateinit var provideCurrentTime: () -> Long
    @Inject lateinit var topicManager: TopicManager
    @Inject lateinit var geoFencingManager: GeoFencingController

    private fun buildNotification(): NotificationCompat.Builder {
        val runIntent = Intent(this, AppGlobals.instance.mainActivityClass)
        runIntent.action = "main_action"
        // NEW_TASK together with CLEAR_TASK makes a tap start the main activity in a fresh task,
        // replacing any existing one.
        runIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        runIntent.putExtra("Extra.ActionType", "solrarix")
        runIntent.putExtra("Extra.ActionParam", "")
        // ensureSelectedTopic runs when the notification is built, so a tap opens with the topic
        // that was selected at that moment.
        runIntent.putExtra("Extra.TopicId", topicManager.ensureSelectedTopic().topicId)

        // This channel id must match the one created in onCreate; on Android O and later, a
        // notification on an unknown channel is not shown.
        return NotificationCompat.Builder(this, "location_based_marketing")
            .setContentTitle(resources.getString(StringIds.geofence_notification_title))
            .setTicker(resources.getString(StringIds.geofence_notification_ticker))
            .setSmallIcon(ResourceIdsMain.ic_notification)
            .setOngoing(true)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(
                PendingIntent.getActivity(
                    this,
                    provideCurrentTime().toInt(),
                    runIntent,
                    PendingIntent.FLAG_IMMUTABLE
                )
            )
            .addAction(
                DrawableIds.ic_stop, resources.getString(StringIds.geofence_stop_positioning),
                buildPendingIntentWithAction("stop_positioning_action")
            )
    }

    private fun buildPendingIntentWithAction(action: String): PendingIntent {
        val runIntent = Intent(this, GeoFenceService::class.java)
        runIntent.action = action
        // Because the request code is fixed at 0, the same action always resolves to an equal
        // PendingIntent.
        return PendingIntent.getService(
            this, 0, runIntent,
            PendingIntent.FLAG_IMMUTABLE
        )
    }

    private fun dispatchGeofenceStartEvents() {
        Log.d("GEOFENCE_TEST", "GeoFenceService: dispatchGeofenceStartEvents")
        // The three states are sent in a fixed order: error, then loading, then none.
        geoFencingManager.handleEvent(StabilityMarker.ErrorState.INSTANCE)
        geoFencingManager.handleEvent(StabilityMarker.LoadingState.INSTANCE)
        geoFencingManager.handleEvent(StabilityMarker.NoneState.INSTANCE)
    }

    override fun onCreate() {
        super.onCreate()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val service = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val mChannel = NotificationChannel(
                "location_based_marketing",
                resources.getString(StringIds.geofence_channel_name),
                NotificationManager.IMPORTANCE_HIGH
            )
            service.createNotificationChannel(mChannel)
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            "startForeground" -> {
                // Id 101 identifies the ongoing notification, which is posted before the geofence
                // events are dispatched.
                startForeground(101, buildNotification().build())
                dispatchGeofenceStartEvents()
                // START_STICKY asks the system to recreate the service if it is killed; this
                // branch returns before the shared return below.
                return START_STICKY
            }

            "stopForeground", "stop_positioning_action" -> {
                // Passing true removes the notification along with the foreground state.
                stopForeground(true)
                stopSelf()
            }

            else -> super.onStartCommand(intent, flags, startId)
        }
        // Reached by the stop branches and by unknown or null actions, returning the base class
        // result.
        return super.onStartCommand(intent, flags, startId)
    }
}
