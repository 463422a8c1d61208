/*
 * Searches exhibitor records in the current activity's Realm and turns them into location items,
 * delivered as a flow of loading, data or message states. execute emits loading, records its query
 * under the mutex, waits in queryStands for the asynchronous Realm query, maps the results with
 * buildLocations, and emits data only if lastQuery still equals its query. A missing Realm or any
 * Exception produces the "LoadLocations.Error" message instead.
 */
package app.locations

import android.util.Log
import app.content.RealmUtils
import app.dialog.DataState
import app.extensions.RealmCloseListener
import app.extensions.RealmContinuationListener
import app.model2.Exhibitor
import app.navigation.ToolbarContext
import de.elmenex.messeapp.core.presentation.locationpicker.LocationItem
import de.elmenex.messeapp.core.tools.LinkType
import io.realm.Case
import io.realm.Realm
import io.realm.RealmResults
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class LoadLocationsInteractor @Inject constructor(
    val contextProvider: ToolbarContext,
) {

    private var mutex = Mutex()
    /**
     * Shared by every flow this instance creates, so the most recently started search decides
     * which result is emitted.
     */
    private var lastQuery: String? = null

    private suspend fun queryStands(realm: Realm, query: String?): RealmResults<Exhibitor> {
        val realmQuery = realm.where(Exhibitor::class.java)

        // A null or blank query adds no filter and returns every exhibitor sorted by orderKey.
        if (!query.isNullOrBlank()) {
            val lowerCaseQuery = query!!.lowercase()

            // The conditions are joined with or. Name fields match case-insensitively, and the
            // lowerCaseSearchString fields are matched against the lowercased query.
            realmQuery.contains("displayName", lowerCaseQuery, Case.INSENSITIVE)
            realmQuery.or().contains("lowerCaseSearchString", lowerCaseQuery)

            realmQuery.or().contains(
                RealmUtils.joinPath("standBindings", "exhibitor", "name"),
                lowerCaseQuery,
                Case.INSENSITIVE
            )
            realmQuery.or().contains(
                RealmUtils.joinPath("standBindings", "exhibitor", "lowerCaseSearchString"),
                lowerCaseQuery
            )

            realmQuery.or().contains(RealmUtils.joinPath("products", "name"), lowerCaseQuery, Case.INSENSITIVE)
            realmQuery.or().contains(RealmUtils.joinPath("products", "lowerCaseSearchString"), lowerCaseQuery)
        }

        val sortedQuery = realmQuery
            .sort("orderKey")

        // Wait for the asynchronous query to deliver its results
        val result = suspendCancellableCoroutine<RealmResults<Exhibitor>> { continuation ->
            val listener = RealmContinuationListener(continuation)
            val asyncResults = sortedQuery.findAllAsync()
            asyncResults.addChangeListener(listener)
            // If the collector is cancelled before results arrive, the results and their listener
            // are handed to RealmCloseListener.
            continuation.invokeOnCancellation(RealmCloseListener(asyncResults, listener))
        }

        return result
    }

    private fun buildLocations(stands: List<Exhibitor>, query: String?): List<LocationItem> {
        return stands.map { stand ->
            val categories = stand.standBindings.mapNotNull { it.exhibitor?.name }
            val products = stand.products.map { it.title }

            var categoriesAndProducts = categories + products
            if (query != null) {
                // Matching entries move to the front and groupBy keeps the original order within
                // each group, so "tea" turns [Coffee, Tea Bags, Green tea] into [Tea Bags, Green
                // tea, Coffee].
                val lookup = categoriesAndProducts.groupBy { it.contains(query, true) }
                categoriesAndProducts = lookup[true].orEmpty() + lookup[false].orEmpty()
            }

            LocationItem(
                title = stand.displayName,
                info = categoriesAndProducts.joinToString(separator = ", "),
                type = LinkType.STAND_LINK,
                id = stand.id
            )
        }
    }

    fun execute(query: String?): Flow<DataState<List<LocationItem>>> = flow {
        emit(DataState.loading())

        mutex.withLock {
            lastQuery = query
        }

        val realm = contextProvider.activity?.realm
        if (realm == null) {
            emit(DataState.message(DataState.Message("LoadLocations.Error")))
            return@flow
        }

        val results = queryStands(realm, query)
        val data = buildLocations(results, query)

        mutex.withLock {
            // If a newer execute replaced lastQuery while this one was querying, the stale list is
            // dropped, and this flow emits nothing after loading.
            if (query == lastQuery) {
                emit(DataState.data(data))
            }
        }
    }.catch { e ->
        if (e !is Exception) throw e
        Log.e("LoadLocations", "error", e)
        emit(DataState.message(DataState.Message("LoadLocations.Error")))
    }
}
