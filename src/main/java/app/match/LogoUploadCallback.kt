/*
 * Handles the Retrofit result of a profile logo upload and reports a Boolean to the optional
 * callback. A 403 goes to forbiddenCallback when one is given, and the Boolean callback is then
 * not called. Other HTTP errors and transport failures report false. On success the stored user
 * profile is copied with the returned logoUrl and saved, and true is reported only after that
 * save.
 */
package app.match

import android.util.Log
import de.elmenex.messeapp.core.match.data.MatchProfileLogoResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LogoUploadCallback(private val forbiddenCallback: (() -> Unit)?, private val message: String, private val callback: ((Boolean) -> Unit)?) : Callback<MatchProfileLogoResponse> {
    override fun onFailure(call: Call<MatchProfileLogoResponse>, throwable: Throwable) {
        Log.e("BackendHelper", message, throwable)
        callback?.invoke(false)
    }

    override fun onResponse(call: Call<MatchProfileLogoResponse>, response: Response<MatchProfileLogoResponse>) {
        // Without a forbiddenCallback, a 403 falls through to the unsuccessful branch below and
        // reports false.
        if (response.code() == 403 && forbiddenCallback != null) {
            forbiddenCallback.invoke()
            return
        }
        if (!response.isSuccessful) {
            Log.e("BackendHelper", "$message: HTTP ${response.code()}\n${response.errorBody()?.string()}")
            callback?.invoke(false)
            return
        }
        // The callback reports true only once the updated profile has been stored.
        var uploaded = false
        try {
            val matchProfileLogoResponse = response.body()
            if (matchProfileLogoResponse == null) {
                Log.e("BackendHelper", "$message: HTTP ${response.code()}\n${response.errorBody()?.string()}")
                // Returning inside try still runs the finally block, so the callback receives
                // false here.
                return
            }
            val profile = BackendHelper.userProfileStore.getStoredProfile()?.copy(logoUrl = matchProfileLogoResponse.logoUrl)
            if (profile == null) {
                Log.e("BackendHelper", "no user profile found")
                return
            }
            BackendHelper.userProfileStore.saveUserProfile(profile)
            Log.d("BackendHelper", "profile logo uploaded")
            uploaded = true
        } catch (e: Exception) {
            Log.e("BackendHelper", message, e)
        } finally {
            callback?.invoke(uploaded)
        }
    }
}
