/*
 * Sends a user profile to the backend through an asynchronous Retrofit call and reports the result
 * to the optional callback. When the response is successful and has a body, the profile that was
 * sent, not the server's reply, is saved locally and passed on. A 403, any other HTTP error, an
 * empty body, a save failure or a transport failure all give null. If issuing the request throws
 * IllegalStateException, null is delivered through runOnMainThread instead.
 */
package app.match

import android.util.Log
import de.elmenex.messeapp.core.match.data.MatchPersonJson
import de.elmenex.messeapp.core.match.data.UserProfile
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UpdateProfileAction(private val profile: UserProfile, private val callback: ((UserProfile?) -> Unit)?) : ((() -> Unit)?) -> Unit {
    override fun invoke(runnable: (() -> Unit)?) {
        try {
            val message = "could not update match profile"
            BackendHelper.api.updateProfile(object : Callback<MatchPersonJson> {
                override fun onResponse(call: Call<MatchPersonJson>, response: Response<MatchPersonJson>) {
                    // A 403 is checked before success: the user is logged out locally in the
                    // background and the callback gets null.
                    if (response.code() == 403) {
                        BackendHelper.launch {
                            BackendHelper.clearUserData()
                        }
                        // The callback is invoked without waiting for clearUserData, because
                        // launch returns as soon as the coroutine is started.
                        callback?.invoke(null)
                        return
                    }
                    if (!response.isSuccessful) {
                        Log.e("BackendHelper", "$message: HTTP ${response.code()}\n${response.errorBody()?.string()}")
                        callback?.invoke(null)
                        return
                    }
                    // The callback receives the stored profile on success, null otherwise.
                    var updatedProfile: UserProfile? = null
                    try {
                        if (response.body() == null) {
                            Log.e("BackendHelper", "$message: HTTP ${response.code()}\n${response.errorBody()?.string()}")
                            // Returning here still runs the finally block, so the callback
                            // receives null.
                            return
                        }
                        // The sent profile is assigned before saving; if saving throws, the catch
                        // resets it to null.
                        updatedProfile = profile
                        BackendHelper.userProfileStore.saveUserProfile(profile)
                        Log.d("BackendHelper", "user profile updated")
                    } catch (exception: Exception) {
                        Log.e("BackendHelper", message, exception)
                        updatedProfile = null
                    } finally {
                        callback?.invoke(updatedProfile)
                    }
                }

                override fun onFailure(call: Call<MatchPersonJson>, t: Throwable) {
                    Log.e("BackendHelper", message, t)
                    callback?.invoke(null)
                }
            }, MatchPersonJson.fromUserProfile(profile))
        } catch (e: IllegalStateException) {
            // If the request cannot be issued, the null result goes through runOnMainThread.
            BackendHelper.runOnMainThread { callback?.invoke(null) }
        }
    }
}
