/*
 * Signs the match user into the AppSync client with the id, email and token from the connect
 * response, then fetches notifications, and finally reports the status the caller passed in.
 */
package app.match

import android.util.Log
import de.elmenex.messeapp.core.match.data.MatchConnectProfileResponse
import de.elmenex.messeapp.core.match.data.UserProfile

internal class AppSyncSignInCoroutine(
    private val profile: UserProfile,
    private val response: MatchConnectProfileResponse,
    private val callback: ((LoginStatus) -> Unit)?,
    private val status: LoginStatus
) {

    suspend fun run() {
        try {
            // Failures here are only logged, so the callback still gets the preset status.
            try {
                val appSyncClient = BackendHelper.getAppSyncClient()
                appSyncClient.signIn(profile.requireId, profile.requireEmail, checkNotNull(response.token))
                BackendHelper.getSessionStore().fetchNotifications()
            } catch (e: Exception) {
                Log.e("BackendHelper", "AppSync sign in failed", e)
            }
        } finally {
            callback?.invoke(status)
        }
    }
}
