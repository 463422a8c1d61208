package app.data2

import app.di3.RealmDispatcher
import io.realm.Realm
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.notify.LocalNotificationConfig
import realm.executeTransactionAwait

/**
 * Local implementation of [ItemStore]. Stores data in the local Realm database
 * for persisting data even when application quits.
 */
class GeoFenceLocalServiceImpl @Inject constructor(
    private val realmProvider: Provider<Realm>,
    @RealmDispatcher private val dispatcher: CoroutineDispatcher
) : ItemStore {

    /**
     * Deletes the notification configs whose realm IDs are in [ids].
     */
    override suspend fun saveIds(ids: List<String>) {
        // Realm instances are confined to the thread that opens them, so the instance is opened
        // and used inside the dispatcher context.
        withContext(dispatcher) {
            // `use` closes the instance only after the awaited transaction completes.
            realmProvider.get().use { realm ->
                realm.executeTransactionAwait(dispatcher) {
                    it.where(LocalNotificationConfig::class.java)
                        .`in`("realmId", ids.toTypedArray()).findAll().deleteAllFromRealm()
                }
            }
        }
    }

    /**
     * Inserts or updates the given notification configs.
     */
    override suspend fun saveItems(items: List<LocalNotificationConfig>) {
        withContext(dispatcher) {
            realmProvider.get().use { realm ->
                realm.executeTransactionAwait(dispatcher) {
                    // Objects whose primary key already exists are overwritten rather than
                    // duplicated.
                    it.insertOrUpdate(items)
                }
            }
        }
    }
}
