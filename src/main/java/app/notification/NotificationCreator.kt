/*
 * Builds a Notification from a NotificationConfig and a caller-chosen id, then hands it to
 * NotificationRepository and returns the repository's Either as is. The timestamp comes from the
 * injected currentTime function, so the time source is fixed when the class is injected.
 */
package app.notification

import app.model.Either
import app.model.NotificationConfig
import app.notification.repository.NotificationRepository
import app.notification3.Notification
import de.elmenex.messeapp.core.business.domain.model.EntityType
import javax.inject.Inject

class NotificationCreator @Inject constructor(
    private val currentTime: () -> Long,
    private val notificationRepository: NotificationRepository,
) {

    /**
     * createdAt is read from the injected clock when the notification is built, and every new
     * notification starts unread and pending.
     */
    private fun buildNotification(config: NotificationConfig, notificationId: String) = Notification(
        id = notificationId,
        notificationTimestamp = currentTime(),
        entityType = config.entityType,
        organizationId = config.organizationId,
        notificationText = config.text,
        entityId = config.entityId,
        isRead = false,
        pending = true,
    )

    suspend fun createNotification(config: NotificationConfig, notificationId: String): Either<Any, Unit> {
        // The notification is built anew on each call, so each one gets its own timestamp.
        return notificationRepository.createNotification(buildNotification(config, notificationId))
    }
}
