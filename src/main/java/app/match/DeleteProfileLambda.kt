/*
 * Deletes the match profile inside a coroutine on BackendHelper and reports the outcome as a
 * Boolean through the optional callback; the invoke argument is ignored. DeleteProfileCallback
 * maps the Response: a 403 hands the callback to LogoutSuccessCoroutine, HTTP errors and a missing
 * body give false, and a present body starts LogoutResponseCoroutine and gives true. An
 * IllegalStateException from the request is reported as false through DeleteProfileFallback.
 */
package app.match

import android.util.Log
import de.elmenex.messeapp.core.match.data.MatchLogoutResponse
import kotlinx.coroutines.launch
import app.match.BackendHelper.api
import app.match.BackendHelper.runOnMainThread
import retrofit2.Response

internal class DeleteProfileLambda(
    private val callback: ((Boolean) -> Unit)?,
) : ((() -> Unit)?) -> Unit {
    override fun invoke(block: (() -> Unit)?) {
        BackendHelper.launch {
            val requestCallback = DeleteProfileCallback("could not delete match profile", callback)
            // An IllegalStateException reports false on the main thread without logging, while any
            // other throwable is logged by onFailure before false is reported.
            val response = try {
                api.deleteProfile()
            } catch (e: IllegalStateException) {
                runOnMainThread(DeleteProfileFallback(callback))
                return@launch
            } catch (t: Throwable) {
                requestCallback.onFailure(t)
                return@launch
            }
            requestCallback.onResponse(response)
        }
    }

    private class DeleteProfileCallback(
        private val message: String,
        private val callback: ((Boolean) -> Unit)?,
    ) {

        fun onFailure(t: Throwable) {
            Log.e("BackendHelper", message, t)
            runOnMainThread { callback?.invoke(false) }
        }

        fun onResponse(response: Response<MatchLogoutResponse>) {
            val callback = this@DeleteProfileCallback.callback
            // On 403 the callback is not invoked here; it is passed to LogoutSuccessCoroutine,
            // which runs in a new coroutine.
            if (response.code() == 403) {
                BackendHelper.launch {
                    LogoutSuccessCoroutine(callback).run()
                }
                return
            }

            // Unlike onFailure, this branch and those below invoke the callback on the thread
            // running this coroutine, not through runOnMainThread.
            if (!response.isSuccessful) {
                Log.e("BackendHelper", "$message: HTTP ${response.code()}\n${response.errorBody()?.string()}")
                callback?.invoke(false)
                return
            }

            try {
                val logoutResponse = response.body()
                if (logoutResponse == null) {
                    Log.e("BackendHelper", "$message: HTTP ${response.code()}\n${response.errorBody()?.string()}")
                }
                if (logoutResponse == null) {
                    callback?.invoke(false)
                    return
                }
                BackendHelper.launch {
                    LogoutResponseCoroutine(logoutResponse).run()
                }
            } catch (e: Exception) {
                Log.e("BackendHelper", message, e)
                callback?.invoke(false)
                return
            } catch (e: Throwable) {
                callback?.invoke(false)
                throw e
            }
            // True is reported right after LogoutResponseCoroutine is launched, without waiting
            // for it to run.
            callback?.invoke(true)
        }
    }

    private class DeleteProfileFallback(
        private val callback: ((Boolean) -> Unit)?,
    ) : (() -> Unit) {
        override fun invoke() {
            callback?.invoke(false)
        }
    }
}
