/*
 * Downloads the notifications for the stored user from AppSync in pages of BATCH_SIZE and saves
 * each item through ContentSource. fetchNotifications returns an ErrorMessage at once when no
 * profile id exists. Otherwise fetchPage calls itself, passing each returned cursor as the next
 * token, until no cursor comes back.
 */
package app.notification

import android.util.Log
import app.match.UserProfileStore
import app.model.Either
import app.model.ErrorMessage
import app.model.left
import app.sync.ContentSource
import de.elmenex.messeapp.core.business.datasource.appsync.AppSyncClient
import geofencing2.safeApiCall
import javax.inject.Inject

class NotificationFetcher @Inject constructor(
    private val appSyncClient: AppSyncClient,
    private val userProfileHelper: UserProfileStore,
    private val notificationLocalService: ContentSource,
) {

    suspend fun fetchNotifications(): Either<Any, Unit> {
        val userId = userProfileHelper.getStoredProfile()?.id
            ?: return ErrorMessage("No userId found.").left()

        return fetchPage(userId, null)
    }

    private suspend fun fetchPage(userId: String, token: String?): Either<Any, Unit> {
        // Holds the result of the following page, if one was fetched, so that it replaces this
        // page's result.
        var nextPage: Either<Any, Unit>? = null
        val result = safeApiCall {
        Log.i("FetchNotifications", "Fetching notifications, nextToken: $token")
        val (items, cursor) = appSyncClient.listNotifications(
            userId,
            BATCH_SIZE,
            token
        )

        Log.i("FetchNotifications", "${items.size} notification(s) fetched.")
        // Items are saved one by one before the next page is requested.
        items.forEach { notificationDTO ->
            notificationLocalService.saveItem(notificationDTO)
        }

        // Continue with the next page while the backend returns a token
        if (cursor != null) {
            nextPage = fetchPage(userId, cursor)
        }
        }
        // Returns the outcome of the last page reached. For example, with three pages, page
        // three's result is passed back up through pages two and one.
        return nextPage ?: result
    }

    companion object {
        private const val BATCH_SIZE = 100
    }
}
