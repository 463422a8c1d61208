/*
 * Fetches the number of unviewed connection requests and unviewed connections, after first running
 * BackendHelper.executePendingViewedRequests. The result pairs unviewedRequested with
 * unviewedConnected, in that order. A missing body or any error thrown by the request gives null
 * after logging.
 */
package app.match

import android.util.Log
import de.elmenex.messeapp.core.match.data.MatchUnviewedConnectionsResponse
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response

private fun handleResult(message: String, response: Response<MatchUnviewedConnectionsResponse>): Pair<Int, Int>? {
    val body = response.body()
    if (body == null) {
        Log.e("BackendHelper", "$message: HTTP ${response.code()}\n${response.errorBody()?.string()}")
    }
    body ?: return null
    Log.d("BackendHelper", "unviewed connections received")
    return body.unviewedRequested to body.unviewedConnected
}

internal suspend fun CoroutineScope.unviewedConnectionsFetch(): Pair<Int, Int>? {
    // This call runs before the try, so an exception thrown by it is not caught here.
    BackendHelper.executePendingViewedRequests()
    val message = "receiving unviewed connections failed"
    return try {
        val response = BackendHelper.api.getUnviewedConnections()
        handleResult(message, response)
    } catch (throwable: Throwable) {
        Log.e("BackendHelper", message, throwable)
        null
    }
}
