package app.match

import android.util.Log

import de.elmenex.messeapp.core.match.data.MatchConnectionStatus
import de.elmenex.messeapp.core.match.data.MatchDataPrivacyDoc
import de.elmenex.messeapp.core.match.data.UserProfile
import de.elmenex.messeapp.core.tools.AppUtils
import de.elmenex.messeapp.core.tools.ContextualHelper

import app.error.CodedException

import keystore.KeystoreHelper

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

import java.io.File

/**
 * FAILED covers every non-403 error response as well as any thrown exception; FORBIDDEN is
 * reported only for a 403 when no forbidden handler was given.
 */
enum class AccessResult {
    OK,
    FORBIDDEN,
    FAILED
}

// the helper itself serves as the scope for its fire-and-forget requests
object BackendHelper : CoroutineScope by MainScope() {

    /**
     * Fire-and-forget: the request runs on the IO dispatcher, so both callbacks are invoked on an
     * IO thread, not the main thread.
     */
    @Throws(CodedException::class)
    @JvmStatic
    @JvmOverloads
    fun updateAppDevice(
        onForbidden: (() -> Unit)? = null,
        onResult: ((AccessResult) -> Unit)? = null
    ) {
        launch(Dispatchers.IO) {
            coroutineScope {
                var accessResult = AccessResult.FAILED
                try {
                    val response = api.updateAppDevice2()
                    // A 403 goes only to onForbidden when one is given; onResult is then never
                    // called for that request.
                    if (response.code() == 403 && onForbidden != null) {
                        onForbidden()
                        return@coroutineScope
                    }
                    if (response.isSuccessful) {
                        accessResult = AccessResult.OK
                    }
                    else if (response.code() == 403) {
                        accessResult = AccessResult.FORBIDDEN
                    }
                    onResult?.let { it(accessResult) }
                    Log.d(TAG, "app device updated")
                }
                catch (t: Throwable) {
                    // accessResult is still FAILED here, even if the exception came from inside
                    // onResult.
                    Log.e(TAG, "app device update failed", t)
                    onResult?.let { it(accessResult) }
                    return@coroutineScope
                }
            }
        }
    }

    // reports a failed access to the optional callback
    private fun FailureNotifier(callback: ((AccessResult) -> Unit)?): () -> Unit =
        callback?.let { result -> {
            // A null callback yields a no-op, so callers can invoke the result unconditionally.
            result(AccessResult.FAILED)
        }} ?: { }

    // launches the app device update; a 403 is handed to the given forbidden handler if there is one
    private fun UpdateAppDeviceLauncher(
        onResult: ((AccessResult) -> Unit)?
    ): ((() -> Unit)?) -> Unit = { onForbidden -> launch(Dispatchers.IO) {
        // Same flow as updateAppDevice, but the forbidden handler is supplied when the returned
        // function is called.
        coroutineScope {
            var accessResult = AccessResult.FAILED
            try {
                val response = api.updateAppDevice2()
                if (response.code() == 403 && onForbidden != null) {
                    onForbidden()
                    return@coroutineScope
                }
                if (response.isSuccessful) {
                    accessResult = AccessResult.OK
                }
                else if (response.code() == 403) {
                    accessResult = AccessResult.FORBIDDEN
                }
                onResult?.let { it(accessResult) }
                Log.d(TAG, "app device updated")
            }
            catch (t: Throwable) {
                Log.e(TAG, "app device update failed", t)
                onResult?.let { it(accessResult) }
                return@coroutineScope
            }
        }
    }}

    // reports a missing user profile to the optional callback
    private fun UserProfileCallback(onResult: ((UserProfile?) -> Unit)?): () -> Unit =
        onResult?.let { result -> { result(null) }} ?: { }

    /**
     * The continuation can be resumed only once; a second call of the returned function would
     * throw IllegalStateException.
     */
    private fun PrivacyDocContinuation(cont: CancellableContinuation<MatchDataPrivacyDoc?>): (MatchDataPrivacyDoc?) -> Unit =
            { privacyDoc -> cont.resume(privacyDoc) }

    private fun FileDownloadCallback(cont: CancellableContinuation<File?>): ContextualHelper.Callback =
        object : ContextualHelper.Callback {
            override fun onSuccess(file: File) {
                cont.resume(file)
            }
            override fun onFailure(e: Exception?) {
                // resumeWithException needs a non-null Throwable, so a missing exception is
                // replaced; the caller's catch turns it into a null result.
                cont.resumeWithException(e ?: Exception("unknown error"))
            }
        }

    @Throws(CodedException::class)
    suspend fun getInstantConnectQrCodeContent(): String? = withContext(Dispatchers.IO) {
        val msgPart1 = "get instant connection qr code content failed"
        try {
            val response =api.getInstantConnectQrCode2()
            val result = response.body()
            if (result != null) {
                Log.d(TAG, "instant connection qr code content received")
                return@withContext result.qrCodeContent
            }
            else {
                val body = response.errorBody()?.string()
                Log.e(TAG, "$msgPart1: HTTP ${response.code()}\n$body")
                return@withContext null
            }
        }
        catch (e: Throwable) {
            Log.e(TAG, msgPart1, e);
            return@withContext null
        }
    }

    /**
     * Unlike the other requests, failures are not caught: an error response throws CodedException
     * carrying the HTTP code, and exceptions from the request propagate.
     */
    @Throws(CodedException::class)
    suspend fun updateAppDeviceAsync(): Unit = withContext(Dispatchers.IO) {
        val msgPart1 = "could not update / create app device"
        val response = requestAppDeviceUpdate()
        val result = response.body()
        // A successful status with an empty body is also treated as an error.
        if (result != null) {
            result.token?.let {
                // The token is persisted before it is applied, so it survives a restart.
                KeystoreHelper.putValue("jwt_app_device", it)
                applyAppDeviceToken(it)
            }
            // A stored endpoint ARN is dropped only after the device update has succeeded.
            val endPoint = AppUtils.getPreferences().getString("aws_endpoint_arn", null)
            if (endPoint != null) {
                AppUtils.getPreferences()
                    .edit()
                    .remove("aws_endpoint_arn")
                    .apply()
            }
            Log.d(TAG, "app device updated / created")
        }
        else {
            val body = response.errorBody()?.string()
            throw CodedException(response.code(), "$msgPart1: HTTP ${response.code()}\n$body")
        }
    }

    @Throws(CodedException::class)
    suspend fun getOrgaConnection(orgaId: String): Pair<MatchConnectionStatus, String?> = withContext(Dispatchers.IO) {
        val msgPart1 = "get orga connection failed"
        try {
            val response = api.getOrgaConnectionRequest2(orgaId)
            // 404 means no connection exists and is checked before the body, which is empty in
            // that case.
            if (response.code() == 404) {
                return@withContext Pair(MatchConnectionStatus.UNRELATED, null)
            }
            val result = response.body()
            if (result != null) {
                Log.d(TAG, "orga connection received")
                return@withContext Pair(MatchConnectionStatus.REQUESTED, result.message)
            }
            else {
                val body = response.errorBody()?.string()
                Log.e(TAG, "$msgPart1: HTTP ${response.code()}\n$body")
                return@withContext Pair(MatchConnectionStatus.UNDEFINED, null)
            }
        }
        catch (e: Throwable) {
            Log.e(TAG, msgPart1, e);
            return@withContext Pair(MatchConnectionStatus.UNDEFINED, null)
        }
    }

    suspend fun getContactsCsv(): File? = withContext(Dispatchers.IO) {
        val msgPart1 = "get contacts csv file failed"
        try {
            val response = api.getContactsCsv()
            val responseBody = response.body()
            if (responseBody != null) {
                // Suspends until the helper reports success or failure through
                // FileDownloadCallback.
                val file = suspendCancellableCoroutine<File?> { cont ->
                    contextualHelper.setCallback(FileDownloadCallback(cont))
                    contextualHelper.setInputStream(responseBody.byteStream())
                    contextualHelper.createFile("contacts.csv")
                }
                if (file != null) {
                    Log.d(TAG, "contacts csv file received")
                }
                else {
                    Log.d(TAG, "no permission for file creation")
                }
                // Null here, an error response or any exception all end in a null result for the
                // caller.
                return@withContext file
            }
            else {
                val body = response.errorBody()?.string()
                Log.e(TAG, "$msgPart1: HTTP ${response.code()}\n$body")
                return@withContext null
            }
        }
        catch (e: Throwable) {
            Log.e(TAG, msgPart1, e);
            return@withContext null
        }
    }

    private const val TAG = "BackendHelper"
}
