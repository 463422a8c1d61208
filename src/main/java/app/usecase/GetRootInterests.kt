/*
 * Fetches the MATCH-type categories that are not synthetic, sorted by orderKey, from the current
 * activity's Realm. It runs the query asynchronously and suspends the caller until results arrive.
 * Without an activity it returns an empty list at once.
 */
package app.usecase

import app.category2.Category
import app.category2.EntityType2
import app.extensions.RealmCloseListener
import app.extensions.RealmContinuationListener
import app.navigation.ToolbarContext
import io.realm.Realm
import io.realm.RealmResults
import javax.inject.Inject
import kotlinx.coroutines.suspendCancellableCoroutine

class GetRootInterests @Inject constructor(
    private val contextProvider: ToolbarContext
) {
    /**
     * A null value resumed from the continuation also becomes an empty list.
     */
    suspend operator fun invoke(): List<Category> {
        // The Realm belongs to the activity, so the query runs on that activity's instance.
        val realm: Realm = contextProvider.activity?.realm ?: return emptyList()
        val query = realm
            .where(Category::class.java)
            .equalTo("categoryTypeName", EntityType2.MATCH.name)
            .equalTo("synthetic", false)
            .sort("orderKey")
        // Suspends until the async query delivers its results; the change listener is removed on cancellation.
        return suspendCancellableCoroutine<RealmResults<Category>?> {
            val listener = RealmContinuationListener(it)
            // The results object is passed to the cancellation handler as well, so the listener
            // can be detached from it.
            query
                .findAllAsync()
                .also { realmResults -> realmResults.addChangeListener(listener) }
                .let { realmResults -> RealmCloseListener(realmResults, listener) }
                .let { closeListener -> it.invokeOnCancellation(closeListener) }
        } ?: emptyList()
    }
}
