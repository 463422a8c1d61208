/*
 * Turns the HTTP response of a match profile connect request into a single LoginStatus for the
 * optional callback. Codes 400, 401 and 403 map to specific statuses, while other failures, an
 * empty body or no stored profile report INTERNAL_ERROR. On success the token and merged profile
 * are saved and favourites are fully resynced. Tickets then reload, and the callback is left to
 * AppSyncSignInCoroutine, launched through BackendHelper.
 */
package app.match

import android.util.Log
import de.elmenex.messeapp.core.AbstractAppSettings
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.match.data.MatchConnectProfileResponse
import de.elmenex.messeapp.core.tools.AppUtils
import app.ticket.TicketParser
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ConnectProfileCallback internal constructor(
    private val callback: ((LoginStatus) -> Unit)?,
    private val logMessage: String
) : Callback<MatchConnectProfileResponse> {

    override fun onFailure(call: Call<MatchConnectProfileResponse>, t: Throwable) {
        Log.e("BackendHelper", logMessage, t)
        callback?.invoke(LoginStatus.INTERNAL_ERROR)
    }

    override fun onResponse(call: Call<MatchConnectProfileResponse>, response: Response<MatchConnectProfileResponse>) {
        // Every exit before status becomes OK reports INTERNAL_ERROR. The catch reports the status
        // held at the throw, so an exception from TicketParser().load() still reports OK.
        val DEFAULT_ERROR_STATUS = LoginStatus.INTERNAL_ERROR
        var status = DEFAULT_ERROR_STATUS
        try {
            val errorBody = response.errorBody()
            val responseCode = response.code()

            // A 400 with another error code, or with no error body, falls through to the
            // isSuccessful check and reports INTERNAL_ERROR.
            if (responseCode == 400 && errorBody != null) {
                val errorCode = BackendHelper.parseErrorCode(errorBody)
                if (errorCode == BackendHelper.ErrorCode.PRIVACY_POLICY_DOCS_OUTDATED) {
                    status = LoginStatus.DATA_PRIVACY_DOCS_OUTDATED
                    callback?.invoke(status)
                    return
                }
            } else if (responseCode == 401) {
                val errorJsonString = errorBody?.string()
                var isNoTicketExists = false
                try {
                    val errorJson = errorJsonString?.let { JSONObject(it) }
                    // Only an errorCode equal to noTicket sets the flag; a missing body or
                    // malformed JSON leaves it false.
                    isNoTicketExists = errorJson?.get("errorCode") == "noTicket"
                } catch (e: JSONException) {
                    // ignore
                }
                // Without noTicket the login mode decides: EMAIL_WITH_VERIFICATION gives
                // WRONG_TOKEN, and any other mode gives WRONG_EMAIL_OR_PASSWORD.
                status = if (isNoTicketExists) {
                    LoginStatus.NO_TICKET
                } else if (AppGlobals.database.getSettings().loginMode == AbstractAppSettings.LoginMode.EMAIL_WITH_VERIFICATION) {
                    LoginStatus.WRONG_TOKEN
                } else {
                    LoginStatus.WRONG_EMAIL_OR_PASSWORD
                }
                callback?.invoke(status)
                return
            } else if (responseCode == 403) {
                status = LoginStatus.MATCH_REGISTRATION_NOT_ALLOWED
                callback?.invoke(status)
                return
            }

            // Reached by any other failing code, for example 500, which is logged with its error
            // body.
            if (!response.isSuccessful) {
                Log.e("BackendHelper", "$logMessage: HTTP ${response.code()}\n${errorBody?.string()}")
                callback?.invoke(status)
                return
            }
            val responseBody = response.body()
            if (responseBody == null) {
                Log.e("BackendHelper", "$logMessage: HTTP ${response.code()}\n${errorBody?.string()}")
                callback?.invoke(status)
                return
            }

            // The new token is stored before the profile lookup, so it stays saved even when no
            // stored profile is found.
            BackendHelper.updateToken(responseBody.token)

            val currentUserProfile = BackendHelper.userProfileStore.getStoredProfile()
            if (currentUserProfile == null) {
                Log.e("BackendHelper", "no user profile found")
                callback?.invoke(status)
                return
            }

            // The response profile is merged onto the stored one, which serves as its base.
            val newUserProfile = responseBody.profile.toUserProfile(currentUserProfile)
            BackendHelper.userProfileStore.saveUserProfile(newUserProfile)
            BackendHelper.setProfileConnected(true)
            // The favourite sync timestamp is reset so the next sync, started now, sends all
            // favourites.
            AppUtils.getPreferences().edit().putLong("lastFavSyncTimestamp", 0L).apply()
            AppGlobals.database.getFavoriteSync().scheduleSync(0)

            Log.d("BackendHelper", "match profile connected")
            status = LoginStatus.OK
            TicketParser().load()

            // the callback is invoked once the AppSync sign in has finished
            BackendHelper.launch {
                AppSyncSignInCoroutine(newUserProfile, responseBody, callback, status).run()
            }
            return
        } catch (e: Exception) {
            Log.e("BackendHelper", logMessage, e)
            callback?.invoke(status)
            return
        }
    }
}
