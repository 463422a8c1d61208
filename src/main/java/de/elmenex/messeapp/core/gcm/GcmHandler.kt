package de.elmenex.messeapp.core.gcm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log

import androidx.core.app.NotificationCompat

import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging

import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.ResourceIdsMain
import de.elmenex.messeapp.core.tools.AppUtils

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Posts the app's notifications (push messages, news found by the update, local geofence
 * notifications) and keeps the push token in the preferences under "fcmToken".
 */
@Singleton
class GcmHandler @Inject constructor() {

    private val context: Context
        get() = AppGlobals.instance

    /**
     * Registers the notification channels and asks for the current push token.
     */
    fun setup() {
        createChannel(DEFAULT_CHANNEL, DEFAULT_CHANNEL)
        // Without a configured Firebase app there is no push; the local notifications still work.
        if (FirebaseApp.getApps(context).isEmpty()) {
            Log.w(TAG, "no firebase app, push disabled")
            return
        }
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                onNewToken(task.result)
            } else {
                Log.e(TAG, "fetching push token failed", task.exception)
            }
        }
    }

    /**
     * Stores a new token; the backend gets it with the next app-device update.
     */
    fun onNewToken(token: String?) {
        if (token == null) return
        AppUtils.getPreferences().edit().putString("fcmToken", token).apply()
        Log.i(TAG, "push token stored")
    }

    /**
     * Tapping the notification opens the start activity, which switches to topicId and passes the
     * action on to the main activity.
     */
    fun showNotification(
        title: String?,
        message: String?,
        topicId: String?,
        actionType: String?,
        actionParam: String?,
        playSound: Boolean,
        channelId: String?,
    ) {
        val channel = channelId ?: DEFAULT_CHANNEL
        createChannel(channel, channel)

        val intent = Intent(context, AppGlobals.instance.startActivityClass)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        if (topicId != null) intent.putExtra("Extra.TopicId", topicId)
        if (actionType != null) intent.putExtra("Extra.ActionType", actionType)
        if (actionParam != null) intent.putExtra("Extra.ActionParam", actionParam)
        // The request code comes from the time, so each notification keeps its own extras.
        val notificationId = System.currentTimeMillis().toInt()
        val pendingIntent = PendingIntent.getActivity(
            context, notificationId, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        val builder = NotificationCompat.Builder(context, channel)
            .setSmallIcon(ResourceIdsMain.ic_notification)
            .setContentTitle(title ?: context.applicationInfo.loadLabel(context.packageManager))
            .setContentText(message)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
        if (playSound) {
            builder.setDefaults(NotificationCompat.DEFAULT_SOUND)
        } else {
            builder.setSilent(true)
        }

        notificationManager().notify(notificationId, builder.build())
    }

    private fun createChannel(id: String, name: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager().createNotificationChannel(
                NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
    }

    private fun notificationManager(): NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    companion object {
        private const val TAG = "GcmHandler"
        const val DEFAULT_CHANNEL = "DefaultAppNotificationChannel"
    }
}
