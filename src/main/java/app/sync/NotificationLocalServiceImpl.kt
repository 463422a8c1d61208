package app.sync

import app.data.DataSource
import app.model.Either
import app.model.right
import app.notify.LocalNotification
import app.notify.LocalNotificationScheduler
import io.realm.Realm
import io.realm.RealmChangeListener
import io.realm.RealmResults
import io.realm.kotlin.where
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import realm.executeTransactionAwait

class NotificationLocalServiceImpl @Inject constructor(
    private val realmProvider: Provider<Realm>
) : ContentSource {

    /**
     * Sets isRead to true on every stored LocalNotification; Realm requires the caller to be
     * inside a write transaction.
     */
    private fun setAllRead(realm: Realm) {
        val allNotifications = realm.where<LocalNotification>().findAll()
        allNotifications.forEach { it.isRead = true }
    }

    /**
     * If no record matches realmId, nothing changes, yet the transaction still commits and
     * right(Unit) is returned.
     */
    override suspend fun markAsRead(realmId: String): Either<Any, Unit> {
        realmProvider.get().use { realm ->
            realm.beginTransaction()
            val notification = realm.where<LocalNotification>().equalTo("realmId", realmId)
                    .findFirst()
            notification?.isRead = true
            realm.commitTransaction()
        }
        return right(Unit)
    }

    override suspend fun markAllAsRead(): Either.Right<Unit> {
        realmProvider.get().executeTransaction { setAllRead(it) }
        return right(Unit)
    }

    override suspend fun saveItem(item: LocalNotification) {
        // The transaction is awaited, so this returns only after scheduling has been written.
        realmProvider.get().executeTransactionAwait { realm ->
            val scheduler = LocalNotificationScheduler.newBuilder()
                    .withChannel(DataSource.LOCAL_NOTIFICATION_CONFIG)
                    .setRealm(realm)
                    .build()
            scheduler.scheduleOne(item)
        }
    }

    override fun observeUnreadNotificationCount() = callbackFlow<Int> {
        val observeResults = realmProvider.get().use {realm ->
            realm.where<LocalNotification>().findAllAsync()
        }
        val observer = RealmChangeListener<RealmResults<LocalNotification>> {
            // Emits, on each change, the number of items whose isRead is false.
            trySend(it.count { item  -> item.isRead.not() })
        }
        observeResults.addChangeListener(observer)
        // The listener stays attached until the flow is closed or its collector is cancelled.
        awaitClose { observeResults.removeChangeListener(observer) }
    }

    override fun observeNotifications() = callbackFlow<List<LocalNotification>> {
        val observableResults = realmProvider.get().where<LocalNotification>().findAllAsync()
        val observer = RealmChangeListener<RealmResults<LocalNotification>> {
            // copy the live results into a plain list
            trySend(it.map { item -> item })
        }
        observableResults.addChangeListener(observer)
        awaitClose { observableResults.removeChangeListener(observer) }
    }
}
