/*
 * Reads the person id from the subject of an instant-connect JWT and connects to that person with
 * INSTANT_CONNECT, passing the raw token along. A token without a subject yields null.
 */
package app.match

import android.util.Log
import com.auth0.android.jwt.JWT

internal class InstantConnectCoroutine(
    private val token: String
) {

    suspend fun run(): MatchConnectionResult? {
        val decodedJWT = JWT(token)
        val matchUserId = decodedJWT.subject
        if (matchUserId == null) {
            Log.e("BackendHelper", "invalid instant connect token, no person id found")
            return null
        }
        return BackendHelper.connectToPerson(matchUserId, MatchRestClient.ConnectionAction.INSTANT_CONNECT, token = token)
    }
}
