/*
 * Deletes a stored notification by id, forwarding to NotificationRepository and returning its
 * Either result unchanged.
 */
package app.notification

import app.model.Either
import app.notification.repository.NotificationRepository
import javax.inject.Inject

class NotificationDeleter @Inject constructor(
    private val notificationRepository: NotificationRepository,
) {

    suspend fun deleteNotification(notificationId: String): Either<Any, Unit> {
        return notificationRepository.deleteNotification(notificationId)
    }
}
