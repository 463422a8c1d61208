/*
 * Marks several connections as viewed in one backend call and returns true only for a successful
 * HTTP response; an error response or any thrown Throwable is logged and yields false.
 */
package app.match

import android.util.Log
import app.match.BackendHelper.api

suspend fun setConnectionsViewed(connectionIds: Collection<String>): Boolean {
    // The ids are joined up front so every failure log names the whole batch.
    val errorMessage =
        "set connections viewed failed: " + connectionIds.joinToString()
    try {
        val response = api.setConnectionsViewed(connectionIds)

        if (response.isSuccessful) {
            Log.d(
                "BackendHelper",
                "set connections viewed: " + connectionIds.joinToString()
            )
            return true
        } else {
            Log.e(
                "BackendHelper",
                errorMessage + ": HTTP " + response.code() + '\n' + (response.errorBody()
                    ?.string())
            )
            return false
        }
    } catch (e: Throwable) {
        Log.e("BackendHelper", errorMessage, e)
    }
    return false
}
