/*
 * Exposes the repository's notification list, returning whatever getNotificationList gives.
 */
package app.notification

import app.notification.repository.NotificationRepository
import javax.inject.Inject

class NotificationListObserver @Inject constructor(
    private val notificationRepository: NotificationRepository,
) {

    fun getNotificationList() = notificationRepository.getNotificationList()
}
