package de.elmenex.messeapp.core.gcm

import android.util.Log

import app.match.BackendHelper
import app.service.ServiceRegistration

import com.google.firebase.messaging.RemoteMessage

import de.elmenex.messeapp.core.AppGlobals

import javax.inject.Inject

import kotlinx.coroutines.launch

/**
 * Receives the push messages and token changes of Firebase messaging. A message's data carries
 * the keys of app.notification3.NotificationData; a notification payload gives title and text.
 */
class FcmListenerService : BaseFcmListenerService() {

    @Inject
    lateinit var registrationFactory: ServiceRegistration.RegistrationFactory

    private var registration: ServiceRegistration? = null

    override fun onCreate() {
        super.onCreate()
        registration = registrationFactory.create(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        registration?.close()
    }

    override fun onNewToken(token: String) {
        AppGlobals.database.getNotificationHelper().onNewToken(token)
        // A logged-in user's app device carries the token, so the backend gets the new one.
        if (BackendHelper.isLoggedIn()) {
            AppGlobals.appScope.launch {
                try {
                    BackendHelper.updateAppDeviceAsync()
                } catch (e: Exception) {
                    Log.e(TAG, "app device update with new token failed", e)
                }
            }
        }
    }

    override fun onMessageReceived(message: RemoteMessage) {
        val data = message.data
        val text = data["message"] ?: message.notification?.body
        if (text == null) {
            Log.w(TAG, "push message without text ignored")
            return
        }
        AppGlobals.database.getNotificationHelper().showNotification(
            data["title"] ?: message.notification?.title,
            text,
            data["topicId"],
            data["actionType"],
            data["actionParam"],
            data["playSound"].toBoolean(),
            data["channelId"] ?: message.notification?.channelId,
        )
    }

    companion object {
        private const val TAG = "FcmListenerService"
    }
}
