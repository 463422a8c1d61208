/*
 * Records a notification and then shows it. One generated string goes to both recorders, and the
 * GCM handler displays the message with its topic, sound and channel.
 */
package notifications2

import de.elmenex.messeapp.core.gcm.GcmHandler
import app.links.toLinkType
import app.notification3.NotificationData
import app.model.NotificationConfig
import app.di3.StringGenerator
import javax.inject.Inject

class SendNotification @Inject constructor(
        private val notificationManager: GcmHandler,
        private val updateNotificationInformation: UpdateNotificationInformation,
        private val saveNotificationInformation: SaveNotificationInformation,
        private val uuidProvider: StringGenerator
) {

    suspend fun send(
            notificationData: NotificationData,
            notificationConfig: NotificationConfig
    ) {
        val uuid = uuidProvider.generate()
        // Update runs before save, so the timestamp, daily count and worker request exist before
        // the notification is created locally.
        updateNotificationInformation.execute(notificationConfig, uuid)
        saveNotificationInformation.execute(notificationConfig, uuid)
        // The link type name is null when the config has no entity type.
        notificationManager.showNotification(
                null,
                notificationData.message,
                notificationData.topicId,
                notificationConfig.entityType?.let(::toLinkType)?.typeName,
                notificationConfig.entityId,
                notificationData.playSound,
                notificationData.channelId
        )
    }
}
