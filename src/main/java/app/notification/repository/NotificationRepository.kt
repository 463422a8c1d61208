package app.notification.repository

import app.model.Either
import app.notification3.Notification
import kotlinx.coroutines.flow.Flow

/**
 * The notification inbox: the notifications stored on the device and their read state.
 */
interface NotificationRepository {

    /**
     * Marks every stored notification as read.
     */
    suspend fun loadNotifications(): Either<Any, Unit>

    suspend fun createNotification(notification: Notification): Either<Any, Unit>

    /**
     * Marks the notification with this id as read.
     */
    suspend fun deleteNotification(notificationId: String): Either<Any, Unit>

    fun getNotificationList(): Flow<List<Notification>>

    fun getUnreadCount(): Flow<Int>
}
