/*
 * Triggers a notification load in NotificationRepository and returns its Either result to the
 * caller unchanged.
 */
package app.notification

import app.model.Either
import app.notification.repository.NotificationRepository
import javax.inject.Inject

class NotificationSyncer @Inject constructor(
    private val notificationRepository: NotificationRepository,
) {

    suspend fun loadNotifications(): Either<Any, Unit> {
        return notificationRepository.loadNotifications()
    }
}
