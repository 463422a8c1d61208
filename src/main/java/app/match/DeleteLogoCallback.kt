/*
 * Turns a Retrofit delete-logo result into one Boolean for the optional callback and logs under
 * the tag BackendHelper. A 403 goes to onForbidden when that handler is set. Otherwise success
 * reports true, and any transport failure, HTTP error or exception reports false.
 */
package app.match

import android.util.Log
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class DeleteLogoCallback(
    private val onForbidden: (() -> Unit)?,
    private val message: String,
    private val callback: ((Boolean) -> Unit)?,
) : Callback<Void> {

    override fun onFailure(call: Call<Void?>, t: Throwable) {
        Log.e("BackendHelper", message, t)
        callback?.invoke(false)
    }

    override fun onResponse(call: Call<Void?>, response: Response<Void>) {
        // A 403 with onForbidden set stops here and never calls callback; with onForbidden null it
        // falls through and is reported as false below.
        if (response.code() == 403) {
            onForbidden?.let {
                it()
                return
            }
        }
        val callback = this@DeleteLogoCallback.callback
        try {
            if (!response.isSuccessful) {
                Log.e("BackendHelper", "$message: HTTP ${response.code()}\n${response.errorBody()?.string()}")
                callback?.invoke(false)
                return
            }
            Log.d("BackendHelper", "profile logo deleted")
        } catch (e: Exception) {
            Log.e("BackendHelper", message, e)
            callback?.invoke(false)
            return
        } catch (e: Throwable) {
            callback?.invoke(false)
            throw e
        }
        callback?.invoke(true)
    }
}
