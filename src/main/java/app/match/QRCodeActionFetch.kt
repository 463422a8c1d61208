/*
 * Sends a scanned QR code to the backend and turns the reply into an action type paired with an
 * optional parameter. A thrown error, a missing body or a missing actionType gives null, and
 * errors are logged.
 */
package app.match

import android.util.Log
import de.elmenex.messeapp.core.match.data.QRCodeHandleActionResponse
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response

private fun handleResult(message: String, response: Response<QRCodeHandleActionResponse>): Pair<String, String?>? {
    val body = response.body()
    if (body == null) {
        // Only the missing-body case is logged here; a null actionType returns null without
        // logging.
        Log.e("BackendHelper", "$message: HTTP ${response.code()}\n${response.errorBody()?.string()}")
    }
    body ?: return null
    Log.d("BackendHelper", "qr code handled")
    val actionType = body.actionType ?: return null
    return actionType to body.actionParam
}

internal suspend fun CoroutineScope.qrCodeActionFetch(qrCode: String): Pair<String, String?>? {
    val message = "handle qr code action failed"
    return try {
        val response = BackendHelper.api.handleQRCodeAction(qrCode)
        handleResult(message, response)
    } catch (throwable: Throwable) {
        Log.e("BackendHelper", message, throwable)
        null
    }
}
