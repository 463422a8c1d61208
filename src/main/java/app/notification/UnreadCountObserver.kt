/*
 * Passes the repository's unread notification count through without changing it.
 */
package app.notification

import app.notification.repository.NotificationRepository
import javax.inject.Inject

class UnreadCountObserver @Inject constructor(
    private val notificationRepository: NotificationRepository,
) {

    fun getUnreadCount() = notificationRepository.getUnreadCount()
}
