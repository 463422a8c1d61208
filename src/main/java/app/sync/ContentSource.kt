package app.sync

import app.model.Either
import app.notify.LocalNotification
import kotlinx.coroutines.flow.Flow

/**
 * The suspending members answer with an Either. observeUnreadNotificationCount and
 * observeNotifications return Flow values instead.
 */
interface ContentSource {
	suspend fun markAsRead(realmId: String): Either<Any, Unit>

	suspend fun markAllAsRead(): Either<Any, Unit>

	fun observeUnreadNotificationCount(): Flow<Int>

	fun observeNotifications(): Flow<List<LocalNotification>>

	suspend fun saveItem(item: LocalNotification)
}
