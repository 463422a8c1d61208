/*
 * Suspending wrapper that hands a logout response to BackendHelper.handleLogoutResponse for
 * processing.
 */
package app.match

import de.elmenex.messeapp.core.match.data.MatchLogoutResponse

internal class LogoutResponseCoroutine(
    private val response: MatchLogoutResponse
) {

    suspend fun run() {
        BackendHelper.handleLogoutResponse(response)
    }
}
