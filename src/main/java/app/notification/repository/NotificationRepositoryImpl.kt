package app.notification.repository

import app.mapping.EntityMapper
import app.model.Either
import app.model.right
import app.notification3.Notification
import app.sync.ContentSource
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Keeps the inbox in the local notification store (ContentSource), which the AppSync fetch fills.
 */
class NotificationRepositoryImpl @Inject constructor(
    private val notificationLocalService: ContentSource,
    private val entityMapper: EntityMapper,
) : NotificationRepository {

    override suspend fun loadNotifications(): Either<Any, Unit> = notificationLocalService.markAllAsRead()

    /**
     * Returns Unit.right() whatever saveItem yields, so a save problem surfaces only if saveItem
     * throws.
     */
    override suspend fun createNotification(notification: Notification): Either<Any, Unit> {
        notificationLocalService.saveItem(entityMapper.map(notification))
        return Unit.right()
    }

    override suspend fun deleteNotification(notificationId: String): Either<Any, Unit> =
        notificationLocalService.markAsRead(notificationId)

    /**
     * Each emission is mapped element by element, keeping the list order.
     */
    override fun getNotificationList(): Flow<List<Notification>> =
        notificationLocalService.observeNotifications().map { notifications -> notifications.map { it.toDomain() } }

    override fun getUnreadCount(): Flow<Int> = notificationLocalService.observeUnreadNotificationCount()
}
