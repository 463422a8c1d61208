/*
 * Marks one connection as viewed on the backend and keeps the ids still waiting for that update in
 * a string set in shared preferences. The set is read before the call, changed by the outcome, and
 * written back in finally, and only then is the optional completion called with the result.
 */
package app.match

import android.util.Log
import app.match.BackendHelper.api
import app.match.BackendHelper.pendingViewedKey
import de.elmenex.messeapp.core.tools.AppUtils

suspend fun setConnectionViewed(
    connectionId: String,
    completion: ((Boolean) -> Unit)?
) {
    val errorMessage =
        "set connection viewed failed: $connectionId"
    var success = false

    // The stored set is copied into a new HashSet so that adding and removing ids never edits the
    // instance the preferences returned.
    val pendingViewedIds =
        HashSet(AppUtils.getPreferences().getStringSet(pendingViewedKey(), emptySet()))
    try {
        val response = api.setConnectionViewed(connectionId)

        if (response.isSuccessful) {
            pendingViewedIds.remove(connectionId)

            Log.d("BackendHelper", "set connection viewed: $connectionId")
            success = true
        } else {
            pendingViewedIds.add(connectionId)
            Log.e(
                "BackendHelper",
                errorMessage + ": HTTP " + response.code() + '\n' + (response.errorBody()
                    ?.string())
            )
        }
    } catch (e: Exception) {
        // After an exception this id is added to the pending set so that it is tried again later.
        pendingViewedIds.add(connectionId)
        Log.e("BackendHelper", errorMessage, e)
    } finally {
        AppUtils.getPreferences().edit().putStringSet(
            pendingViewedKey(),
            pendingViewedIds
        ).apply()
        if (completion != null) {
            completion(success)
        }
    }
}
