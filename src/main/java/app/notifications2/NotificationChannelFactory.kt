/*
 * Builds NotificationData from a NotificationConfig by copying its text and attaching the id of
 * the topic manager's ensured selected topic. It always uses the same fixed channel id.
 */
package app.notifications2

import app.model.NotificationConfig
import app.notification3.NotificationData
import de.elmenex.messeapp.core.TopicManager
import javax.inject.Inject

class NotificationChannelFactory @Inject constructor(
    private val topicManager: TopicManager
) {

    fun createChannel(
        origin: NotificationConfig
    ): NotificationData {
        val currentTopicId = topicManager.ensureSelectedTopic().topicId
        return NotificationData(
            message = origin.text,
            topicId = currentTopicId,
            channelId = "DefaultAppNotificationChannel"
        )
    }
}
