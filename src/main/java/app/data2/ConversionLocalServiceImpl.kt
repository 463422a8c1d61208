package app.data2

import info.Detail
import app.extensions.RealmCloseListener
import app.extensions.RealmContinuationListener
import io.realm.Realm
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.suspendCancellableCoroutine
import app.model.Either
import app.model.right

/**
 * Local implementation of [ItemSource]. Stores data in local Realm database
 * for persisting data even when application quits.
 */
class ConversionLocalServiceImpl @Inject constructor(private val realmProvider: Provider<Realm>) : ItemSource {

    /**
     * Function to delete observed conversion state by its associated entity ID from local Realm database.
     *
     * @param id Unique ID of associated entity.
     */
    private fun Realm.deleteRealmConversionById(id: String) = where(Detail::class.java)
        .equalTo("realmId", id)
        .findFirst()
        ?.deleteFromRealm()

    /**
     * Function to fetch realm conversions from local Realm database.
     * Suspends until the asynchronous query has delivered its results.
     *
     * @return Returns the realm conversions as right side of [Either].
     */
    override suspend fun fetchItems(): Either<Any, List<Detail>> =
        realmProvider.get().use {
            // The query and its results are tied to this Realm instance, which `use` closes only
            // after the coroutine resumes.
            val query = it.where(Detail::class.java)
            suspendCancellableCoroutine<List<Detail>> { continuation ->
                val listener = RealmContinuationListener(continuation)
                // findAllAsync returns at once; the rows arrive later through the change listener,
                // so the listener is attached right away.
                val results = query.findAllAsync()
                results.addChangeListener(listener)
                // Registered before suspending, so a cancellation that comes before delivery still
                // reaches these results and this listener.
                continuation.invokeOnCancellation(RealmCloseListener(results, listener))
            }.right()
        }

    /**
     * Function to delete observed conversion state by its associated entity ID from the local Realm database.
     *
     * @param id Unique ID of associated entity.
     * @return Returns [Unit] as right side of [Either].
     */
    override suspend fun fetchDetail(id: String): Either<Any, Unit> =
        realmProvider.get().use { realm ->
            realm.executeTransaction { it.deleteRealmConversionById(id) }
            // Unknown IDs still return Unit: findFirst gives null and nothing is deleted.
            Unit.right()
        }
}
