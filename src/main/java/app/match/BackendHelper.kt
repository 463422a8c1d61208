/*
 * Handles the match backend for the app: app device sync, login and registration, profile and logo
 * updates, person and organisation connections, match lists and profile questions. Many user
 * actions go through executeWithToken, which starts an app device sync through fetchAppDeviceState
 * and then runs the action with a forbidden handler, so a 403 leads to one recreation of the app
 * device before the action runs again. Results come back three ways: callbacks (often moved to the
 * main thread by runOnMainThread), EventBus events for connection changes, and suspend functions
 * that wrap those callbacks with suspendCancellableCoroutine. Dependencies are looked up through
 * the Hilt entry point on every access. Profiles received from the backend are written to Realm by
 * persistProfiles and handed back as detached copies.
 */
package app.match

import android.util.Log

import app.error.CodedException
import app.notification.NotificationFetcher
import app.persons.SeriesOfTopicsUser
import app.pagelist.SotUserPageItem
import app.realm2.Item
import app.realm2.Section
import app.realm2.UserAnswerOptionManager
import app.realm2.UserQuestionManager

import de.elmenex.messeapp.core.AbstractAppSettings
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.activities.AccountActivationActivity.ActivationState
import de.elmenex.messeapp.core.business.datasource.appsync.AppSyncClient
import de.elmenex.messeapp.core.match.data.AppDeviceResponse
import de.elmenex.messeapp.core.match.data.ChannelFirstEventDateResponseJson
import de.elmenex.messeapp.core.match.data.EventDateAccessStatusResponseJson
import de.elmenex.messeapp.core.match.data.MatchConnectProfileResponse
import de.elmenex.messeapp.core.match.data.MatchConnectionStatus
import de.elmenex.messeapp.core.match.data.MatchDataPrivacyDoc
import de.elmenex.messeapp.core.match.data.MatchDataPrivacyDocsResponse
import de.elmenex.messeapp.core.match.data.MatchLogoutResponse
import de.elmenex.messeapp.core.match.data.MatchPersonJson
import de.elmenex.messeapp.core.match.data.MatchPersonResponse
import de.elmenex.messeapp.core.match.data.MatchRegisterProfileResponse
import de.elmenex.messeapp.core.match.data.UnlockSyviRiaResponse
import de.elmenex.messeapp.core.match.data.UserProfile
import de.elmenex.messeapp.core.tools.AppUtils
import de.elmenex.messeapp.core.tools.ContextualHelper

import app.data.DataSource

import dagger.hilt.EntryPoints

import events.MatchConnectionRequestFailedEvent
import events.MatchConnectionRequestInitiatedEvent
import events.MatchConnectionRequestSuccessfulEvent

import io.realm.Realm

import keystore.KeystoreHelper

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext

import matchdata.MatchEntity

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.ResponseBody

import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject

import java.io.File
import errors.InvalidAppDeviceException
import java.io.IOException
import java.net.HttpURLConnection.HTTP_BAD_REQUEST
import java.net.HttpURLConnection.HTTP_FORBIDDEN
import java.util.Collections

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Helper for frequent operations done through API calls.
 */
// the helper itself serves as the scope for its fire-and-forget requests
object BackendHelper : CoroutineScope by MainScope() {

    /**
     * The backend's error codes the app reacts to, as sent in the "errorCode" field of an error
     * body.
     */
    enum class ErrorCode(val code: String) {
        /**
         * parseErrorCode compares the errorCode field with these strings exactly, so an unknown or
         * missing code gives null rather than an entry.
         */
        PRIVACY_POLICY_DOCS_OUTDATED("privacyPolicyDocsOutdated"),
        MATCH_DEACTIVATED("matchDeactivated"),
        NO_CONTACT_INFORMATION("noContactInformation"),
    }

    /**
     * Resolved on every use, so it always belongs to the current application.
     */
    private val entryPoint: DataSourceProvider
        get() = EntryPoints.get(AppGlobals.instance, DataSourceProvider::class.java)

    /**
     * Like the other getters below, every read goes through entryPoint again, so each access calls
     * EntryPoints.get anew.
     */
    val api: MatchRestClient
        get() = entryPoint.api

    val userProfileStore: UserProfileStore
        get() = entryPoint.userProfileStore

    private val contextualHelper: ContextualHelper
        get() = entryPoint.contextualHelper

    fun getAppSyncClient(): AppSyncClient = entryPoint.appSyncClient

    fun getSessionStore(): NotificationFetcher = entryPoint.sessionStore

    /**
     * Ids of the persons whose connection request is still running.
     */
    internal val pendingPersonIds: MutableSet<String> = Collections.synchronizedSet(HashSet())

    /**
     * Guards appDeviceJob and pendingActions while the app device is synced.
     */
    internal val mutex = Mutex()
    /**
     * The plain fields here rely on mutex, not on their own types, for safe access from several
     * coroutines.
     */
    internal var appDeviceJob: Deferred<Unit>? = null
    /**
     * Each waiting action takes the AccessResult of the sync; the list is a plain ArrayList, so
     * changes to it must happen while mutex is held.
     */
    internal val pendingActions: MutableList<(AccessResult) -> Unit> = ArrayList()

    /**
     * Resolves the entry point once at start, then sends the viewed connections that are still
     * pending and syncs the app device.
     */
    fun initialize() {
        // Pending viewed requests are sent only for a logged-in user. This coroutine and the app
        // device sync below start independently, so neither waits for the other.
        launch(Dispatchers.IO) {
            if (isLoggedIn()) {
                executePendingViewedRequests()
            }
        }
        // A null callback means nobody waits for the result of this startup sync.
        fetchAppDeviceState(null)
    }

    /**
     * Reads the same preference key that setProfileConnected writes; a key that was never set
     * counts as logged out.
     */
    fun isLoggedIn(): Boolean = AppUtils.getPreferences().getBoolean("IsLoggedIn", false)

    fun setProfileConnected(connected: Boolean) {
        // SharedPreferences.apply writes to disk in the background but updates the in-memory value
        // at once, so isLoggedIn sees the change right away.
        AppUtils.getPreferences().edit().putBoolean("IsLoggedIn", connected).apply()
    }

    /**
     * A registered profile that is not logged in yet waits for the token sent by email.
     */
    fun getLoginState(): ActivationState = when {
        // The order matters because a logged-in user also has a stored profile id. Logged in gives
        // LOGGED_IN, not logged in with an id gives ENTER_TOKEN, and no profile or no id gives
        // INFO.
        isLoggedIn() -> ActivationState.LOGGED_IN
        userProfileStore.getStoredProfile()?.id != null -> ActivationState.ENTER_TOKEN
        else -> ActivationState.INFO
    }

    fun isMatchEnabled(): Boolean = userProfileStore.isMatchActivated()

    fun isMatchProfileSyncEnabled(): Boolean = userProfileStore.isMatchReady()

    fun hasRequiredGrade(): Boolean = userProfileStore.isMatchReady()

    /**
     * True only between connectPerson adding the id and the answer, failure or failed sync
     * removing it.
     */
    fun isPendingConnection(personId: String): Boolean = pendingPersonIds.contains(personId)

    /**
     * Stores the app device token that the interceptor and all requests send.
     */
    fun updateToken(token: String?) {
        // RecreateAppDeviceAction removes this same key before it forces a new app device sync.
        KeystoreHelper.putValue("jwt_app_device", token)
    }

    fun runOnMainThread(block: () -> Unit) {
        // The block is queued on the main dispatcher of this object's MainScope and the call
        // returns at once, without waiting for the block to run.
        launch(Dispatchers.Main) { block() }
    }

    /**
     * Shows the dialog for the status; the callback runs once it is closed (at once for OK).
     */
    fun setMatchState(status: LoginStatus, callback: ((LoginStatus) -> Unit)?) {
        entryPoint.loginHandler.submit(status, callback)
    }

    fun showStatusMessage(status: LoginStatus) {
        // Same handler as setMatchState, with no callback to run after the dialog.
        entryPoint.loginHandler.submit(status, null)
    }

    fun parseErrorCode(errorBody: ResponseBody): ErrorCode? {
        return try {
            // string() reads and consumes the body. For {"errorCode":"matchDeactivated"} this
            // gives MATCH_DEACTIVATED, while a missing field gives optString's empty default,
            // which matches no entry and so null.
            val code = JSONObject(errorBody.string()).optString("errorCode")
            ErrorCode.entries.firstOrNull { it.code == code }
        } catch (e: JSONException) {
            null
        }
    }

    /**
     * Extension form of parseErrorCode, used inside the callbacks below.
     */
    internal fun ResponseBody.toErrorCode(): ErrorCode? = parseErrorCode(this)

    /**
     * null means the sync went through; a 403 from the backend is FORBIDDEN, any other failure
     * FAILED.
     */
    internal fun errorResult(t: Throwable?): AccessResult = when {
        // For example, a CodedException with code 403 thrown by updateAppDeviceAsync maps to
        // FORBIDDEN, while a CodedException with 500 or an IOException maps to FAILED.
        t == null -> AccessResult.OK
        t is CodedException && t.code == HTTP_FORBIDDEN -> AccessResult.FORBIDDEN
        else -> AccessResult.FAILED
    }

    /**
     * Same call as updateAppDeviceAsync, so it throws CodedException on an error response as well.
     */
    internal suspend fun syncAppDevice() = updateAppDeviceAsync()

    /**
     * Updates the stored app device, or creates one when no token is stored yet.
     */
    private suspend fun requestAppDeviceUpdate(): Response<AppDeviceResponse> =
        if (api.appDeviceData != null) api.updateAppDevice() else api.createAppDevice()

    fun fetchAppDeviceState(callback: ((AccessResult) -> Unit)?) {
        // The callback is handed to manageAppDevice inside an IO coroutine, so it may run on a
        // background thread. Callers that touch the UI wrap their work in runOnMainThread.
        launch(Dispatchers.IO) {
            manageAppDevice(callback)
        }
    }

    /**
     * Makes sure an app device exists, then runs connect. A 403 during connect (or during the
     * sync) recreates the app device once; failures end in onFailed.
     */
    internal fun executeWithToken(onFailed: () -> Unit, connect: ((() -> Unit)?) -> Unit) {
        // The wiring works like this. The sync result goes to ConnectResultHandler: OK runs
        // connect with RecreateAppDeviceAction as its forbidden handler, FORBIDDEN runs that
        // action at once, and FAILED runs onFailed. RecreateAppDeviceAction later calls connect
        // with null, so a second 403 does not start another recreation.
        fetchAppDeviceState(ConnectResultHandler(connect, RecreateAppDeviceAction(connect, onFailed), onFailed))
    }

    @JvmStatic
    @JvmOverloads
    fun updateAppDevice(
        onForbidden: (() -> Unit)? = null,
        onResult: ((AccessResult) -> Unit)? = null
    ) {
        // Unlike updateAppDeviceAsync, this always calls updateAppDevice, never createAppDevice,
        // and it does not store a returned token.
        launch(Dispatchers.IO) {
            coroutineScope {
                var accessResult = AccessResult.FAILED
                try {
                    val response = api.updateAppDevice()
                    // When onForbidden is given, a 403 is handed to it and onResult is never
                    // called. Without onForbidden, a 403 becomes FORBIDDEN and any other
                    // unsuccessful code stays FAILED.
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
                    // onResult runs on the IO thread of this coroutine, not on the main thread.
                    onResult?.let { it(accessResult) }
                    Log.d(TAG, "app device updated")
                }
                catch (t: Throwable) {
                    // A network or conversion error thrown by the request reaches onResult as the
                    // initial FAILED.
                    Log.e(TAG, "app device update failed", t)
                    onResult?.let { it(accessResult) }
                    return@coroutineScope
                }
            }
        }
    }

    // reports a failed access to the optional callback
    internal fun FailureNotifier(callback: ((AccessResult) -> Unit)?): () -> Unit =
        callback?.let { result -> {
            // A null callback gives an empty lambda, so callers can always invoke the result
            // without a null check.
            result(AccessResult.FAILED)
        }} ?: { }

    // launches the app device update; a 403 is handed to the given forbidden handler if there is one
    internal fun UpdateAppDeviceLauncher(
        onResult: ((AccessResult) -> Unit)?
    ): ((() -> Unit)?) -> Unit = { onForbidden -> launch(Dispatchers.IO) {
        // The returned function takes the forbidden handler when it is invoked, which matches the
        // connect parameter of executeWithToken. Each invocation starts its own IO coroutine and
        // returns at once.
        coroutineScope {
            var accessResult = AccessResult.FAILED
            try {
                val response = api.updateAppDevice()
                // The same rule as updateAppDevice applies: a 403 with a handler skips onResult
                // entirely.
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
    internal fun UserProfileCallback(onResult: ((UserProfile?) -> Unit)?): () -> Unit =
        onResult?.let { result -> { result(null) }} ?: { }

    /**
     * Resumes the suspended caller with the doc or null. A continuation can be resumed only once,
     * so fetchDataPrivacyDocs must invoke this exactly one time.
     */
    internal fun PrivacyDocContinuation(cont: CancellableContinuation<MatchDataPrivacyDoc?>): (MatchDataPrivacyDoc?) -> Unit =
            { privacyDoc -> cont.resume(privacyDoc) }

    /**
     * Bridges the helper's success and failure callbacks into the continuation. onFailure resumes
     * with the exception, or a generic one when none is given, so the suspended getContactsCsv
     * throws at its suspension point.
     */
    internal fun FileDownloadCallback(cont: CancellableContinuation<File?>): ContextualHelper.Callback =
        object : ContextualHelper.Callback {
            override fun onSuccess(file: File) {
                cont.resume(file)
            }
            override fun onFailure(e: Exception?) {
                cont.resumeWithException(e ?: Exception("unknown error"))
            }
        }

    @Throws(CodedException::class)
    suspend fun getInstantConnectQrCodeContent(): String? = withContext(Dispatchers.IO) {
        val errorMessage = "get instant connection qr code content failed"
        try {
            val response = api.getInstantConnectQrCode()
            val result = response.body()
            // Retrofit gives a body only for a successful response, so null here covers every
            // error code.
            if (result != null) {
                Log.d(TAG, "instant connection qr code content received")
                return@withContext result.qrCodeContent
            }
            else {
                val body = response.errorBody()?.string()
                Log.e(TAG, "$errorMessage: HTTP ${response.code()}\n$body")
                return@withContext null
            }
        }
        catch (e: Throwable) {
            Log.e(TAG, errorMessage, e);
            return@withContext null
        }
    }

    @Throws(CodedException::class)
    suspend fun updateAppDeviceAsync(): Unit = withContext(Dispatchers.IO) {
        val errorMessage = "could not update / create app device"
        val response = requestAppDeviceUpdate()
        val result = response.body()
        if (result != null) {
            // A response without a token keeps the token already stored.
            result.token?.let {
                updateToken(it)
            }
            // After a successful sync, any stored endpoint ARN preference is removed; nothing is
            // written when none is stored.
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
            throw CodedException(response.code(), "$errorMessage: HTTP ${response.code()}\n$body")
        }
    }

    @Throws(CodedException::class)
    suspend fun getOrgaConnection(orgaId: String): Pair<MatchConnectionStatus, String?> = withContext(Dispatchers.IO) {
        val errorMessage = "get orga connection failed"
        try {
            val response = api.getOrgaConnectionRequest(orgaId)
            // A 404 means no request exists, so the organisation is UNRELATED. Any other error
            // response or thrown error gives UNDEFINED, which lets callers tell "no request" from
            // "unknown".
            if (response.code() == 404) {
                return@withContext Pair(MatchConnectionStatus.UNRELATED, null)
            }
            val result = response.body()
            if (result != null) {
                Log.d(TAG, "orga connection received")
                // A body means a request exists, and its message comes back together with
                // REQUESTED.
                return@withContext Pair(MatchConnectionStatus.REQUESTED, result.message)
            }
            else {
                val body = response.errorBody()?.string()
                Log.e(TAG, "$errorMessage: HTTP ${response.code()}\n$body")
                return@withContext Pair(MatchConnectionStatus.UNDEFINED, null)
            }
        }
        catch (e: Throwable) {
            Log.e(TAG, errorMessage, e);
            return@withContext Pair(MatchConnectionStatus.UNDEFINED, null)
        }
    }

    suspend fun getContactsCsv(): File? = withContext(Dispatchers.IO) {
        val errorMessage = "get contacts csv file failed"
        try {
            val response = api.getContactsCsv()
            val responseBody = response.body()
            if (responseBody != null) {
                // The coroutine stays suspended until FileDownloadCallback resumes it. A failure
                // resumes with an exception, which the catch below logs and turns into null.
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
                return@withContext file
            }
            else {
                val body = response.errorBody()?.string()
                Log.e(TAG, "$errorMessage: HTTP ${response.code()}\n$body")
                return@withContext null
            }
        }
        catch (e: Throwable) {
            Log.e(TAG, errorMessage, e);
            return@withContext null
        }
    }

    /**
     * Most log calls use this tag; several nested classes and lambdas below write the same string
     * literally.
     */
    private const val TAG = "BackendHelper"

    /**
     * Posts the initiated event first. After that, it either posts the failed event on the main
     * thread and returns false, or stores UNRELATED with no message, posts the successful event on
     * the calling thread and returns true.
     */
    suspend fun deleteOrgaConnectionJob(personId: String): Boolean {
        val action = MatchRestClient.ConnectionAction.CANCEL
        val status = MatchConnectionStatus.UNRELATED

        try {
            EventBus.getDefault()
                .post(MatchConnectionRequestInitiatedEvent(action, personId))

            val response = api.deleteOrgaConnectionRequest(personId)
            // A null body covers every error code, so a 404 also counts as a failure here.
            if (response.body() == null) {
                Log.e("BackendHelper", "delete orga connection failed: HTTP ${response.code()}\n${response.errorBody()?.string()}")

                runOnMainThread {
                    EventBus.getDefault()
                        .post(MatchConnectionRequestFailedEvent(action, personId))
                }

                return false
            }

            // Changes the Realm entity whose realmId equals personId; when no such entity exists,
            // nothing is stored.
            updateConnectionStatus(personId, null, status)
            Log.d("BackendHelper", "orga connection deleted")
        } catch (e: Throwable) {
            Log.e("BackendHelper", "delete orga connection failed", e)

            runOnMainThread {
                EventBus.getDefault()
                    .post(MatchConnectionRequestFailedEvent(action, personId))
            }

            return false
        }

        EventBus.getDefault()
            .post(
                MatchConnectionRequestSuccessfulEvent(
                    action,
                    personId,
                    status,
                )
            )

        return true
    }

    /**
     * A reusable failure handler: each invoke posts a failed event for this action and person on
     * the caller's thread.
     */
    class PostStatusAction(private val action: MatchRestClient.ConnectionAction, private val personId: String) : () -> Unit {
        override fun invoke() {
            EventBus.getDefault().post(
                        MatchConnectionRequestFailedEvent(
                            action,
                            personId,
                        ),
                    )
        }
    }

    /**
     * executeWithToken invokes this with a forbidden handler, or with null on the run after the
     * app device was recreated. It reports only through EventBus events and pendingPersonIds,
     * never through a return value.
     */
    class PersonConnectionRequest2(private val profile: UserProfile, private val personId: String, private val action: app.match.MatchRestClient.ConnectionAction, private val code: String?) : ((() -> Unit)?) -> Unit {
        override fun invoke(onForbidden: (() -> Unit)?) {
            val callback = object : Callback<MatchPersonResponse> {
                override fun onFailure(call: Call<MatchPersonResponse>, throwable: Throwable) {
                    Log.e("BackendHelper", "request person connection failed", throwable)

                    // The person stops being pending before the event is posted, so a listener
                    // that calls isPendingConnection already sees false.
                    pendingPersonIds.remove(personId)
                    // MATCH_DEACTIVATED posts the event directly on the callback thread, and all
                    // other errors post it through runOnMainThread.
                    if (errorCode == ErrorCode.MATCH_DEACTIVATED) {
                        EventBus.getDefault()
                            .post(
                                MatchConnectionRequestFailedEvent(
                                    action,
                                    personId,
                                ),
                            )
                    } else {
                        runOnMainThread {
                            EventBus.getDefault()
                                .post(
                                    MatchConnectionRequestFailedEvent(
                                        action,
                                        personId,
                                    ),
                                )
                        }
                    }
                }

                // This is set only in onResponse and before onFailure is called, so a transport
                // failure always takes the runOnMainThread path.
                private var errorCode: ErrorCode? = null

                override fun onResponse(call: Call<MatchPersonResponse>, response: Response<MatchPersonResponse>) {
                    // A 403 with a handler returns early and leaves the person pending. The
                    // recreation path either runs this request again or calls onFailed, and both
                    // of these clear the pending state. Without a handler, a 403 falls through to
                    // the failure path below.
                    if (response.code() == 403) {
                        onForbidden?.run {
                            this.invoke()
                            return
                        }
                    }

                    if (!response.isSuccessful) {
                        response.errorBody().let {
                            // The error code is kept on the callback object so that onFailure can
                            // choose the thread it posts the event from.
                            errorCode = it?.toErrorCode()
                            Log.e("BackendHelper", "HTTP ${response.code()}\n${it?.string()}")
                        }
                        // The HTTP code becomes the message; a 409, for example, becomes
                        // IllegalStateException("409").
                        onFailure(call, IllegalStateException(response.code().toString()))
                        return
                    }

                    val profileResponse = response.body()
                    if (profileResponse == null) {
                        onFailure(call, IllegalStateException("Response was empty"))
                        return
                    }

                    val profile = profileResponse.profile
                    if (profile == null) {
                        onFailure(call, IllegalStateException("Response was incomplete"))
                        return
                    }

                    // The extra items are stored alongside the main profile by persistProfiles.
                    val extraItems = profileResponse.extraItems.orEmpty()

                    // Persisting runs off the callback thread. Any failure inside goes back
                    // through onFailure, which removes the pending id and posts the failed event.
                    launch(Dispatchers.IO) {
                        async {
                          try {
                            // firstOrNull, because only one profile is passed in.
                            val persistedProfile = persistProfiles(extraItems, listOf(profile)).firstOrNull()

                            if (persistedProfile == null) {
                                onFailure(call, IllegalStateException("No profiles persisted"))

                                return@async
                            }

                            Log.d("BackendHelper", "Profile persisted: ${persistedProfile.firstName} ${persistedProfile.lastName} / ${persistedProfile.id}")

                            pendingPersonIds.remove(personId)
                            // A missing status name counts as UNRELATED. A name that is no enum
                            // constant makes valueOf throw, which ends in onFailure.
                            val status = persistedProfile.connectionStatusName?.let { MatchConnectionStatus.valueOf(it) } ?: MatchConnectionStatus.UNRELATED
                            EventBus.getDefault()
                                .post(
                                    MatchConnectionRequestSuccessfulEvent(
                                        action,
                                        personId,
                                        status,
                                    ),
                                )
                          } catch (e: Exception) {
                            onFailure(call, e)
                          }
                        }.also {
                            it.await()
                        }
                    }
                }
            }

            try {
                // An IllegalStateException while starting the call is reported like a failed
                // request: the pending mark is cleared and the event is posted on the main thread.
                api.connectPerson(profile, personId, action, code, callback)
            } catch (e: IllegalStateException) {
                pendingPersonIds.remove(personId)
                runOnMainThread {
                    EventBus.getDefault()
                        .post(MatchConnectionRequestFailedEvent(action, personId))
                }
            }

        }
    }

    class ConnectResultHandler(private val connect: ((() -> Unit)?) -> Unit, private val onForbidden: () -> Unit, private val onFailed: () -> Unit) : (AccessResult) -> Unit {
        fun handleResult(result: AccessResult) {
            when (result) {
                AccessResult.FAILED -> onFailed.invoke()
                // connect gets onForbidden as its handler, so a 403 during the action itself leads
                // to a recreation of the app device.
                AccessResult.OK -> connect.invoke(onForbidden)
                // A FORBIDDEN sync goes straight to recreation, without running connect first.
                AccessResult.FORBIDDEN -> onForbidden.invoke()
            }
        }

        override fun invoke(result: AccessResult) {
            handleResult(result)
        }
    }

    class RecreateAppDeviceAction(private val connect: ((() -> Unit)?) -> Unit, private val onFailed: () -> Unit) : () -> Unit {
        override fun invoke() {
            Log.d("BackendHelper", "update app device unsuccessful, creating a new one")
            // The token is dropped first and a fresh sync follows. OK runs connect with no
            // forbidden handler, so a second 403 is not retried; any other result ends in
            // onFailed.
            KeystoreHelper.removeValue("jwt_app_device")

            fetchAppDeviceState { result ->
                when (result) {
                    AccessResult.OK -> connect.invoke(null)
                    else -> onFailed.invoke()
                }
            }
        }
    }

    class RegisterProfileCallback(private val email: String, private val errorMessage: String, private val onResult: ((LoginStatus) -> Unit)?) : Callback<MatchRegisterProfileResponse> {
        override fun onFailure(call: Call<MatchRegisterProfileResponse>, t: Throwable) {
            Log.e("BackendHelper", errorMessage, t)

            onResult?.invoke(LoginStatus.INTERNAL_ERROR)
        }

        override fun onResponse(call: Call<MatchRegisterProfileResponse>, response: Response<MatchRegisterProfileResponse>) {
            // the result is always reported in the finally block, also on early returns
            var loginStatus = LoginStatus.INTERNAL_ERROR
            // Worked cases: a 400 with privacyPolicyDocsOutdated gives DATA_PRIVACY_DOCS_OUTDATED,
            // while any other 400 falls through, finds no body and stays INTERNAL_ERROR. A 403
            // gives MATCH_REGISTRATION_NOT_ALLOWED. A 2xx response with a stored profile gives OK.
            try {
                val errorBody = response.errorBody()
                when (response.code()) {
                    HTTP_BAD_REQUEST// 400
                    -> {
                        if (errorBody?.toErrorCode() == ErrorCode.PRIVACY_POLICY_DOCS_OUTDATED) {
                            loginStatus = LoginStatus.DATA_PRIVACY_DOCS_OUTDATED
                            return
                        }
                    }
                    HTTP_FORBIDDEN// 403
                    -> {
                        loginStatus = LoginStatus.MATCH_REGISTRATION_NOT_ALLOWED
                        return
                    }
                }

                val loginResponse = response.body()
                if (loginResponse == null) {
                    Log.e("BackendHelper", "$errorMessage: HTTP ${response.code()}\n${errorBody?.string()}")
                    return
                }

                // The server's profile id and the registered email are merged into the stored
                // profile, and nothing is saved when no profile is stored.
                val updatedProfile = userProfileStore.getStoredProfile()?.copy(id = loginResponse.profileId, email = email)
                // Without a stored profile, the result stays INTERNAL_ERROR even though the
                // backend answered with a profile id.
                if (updatedProfile == null) {
                    Log.e("BackendHelper", "no user profile found")
                    return
                }

                userProfileStore.saveUserProfile(updatedProfile)
                Log.d("BackendHelper", "match profile registered")
                loginStatus = LoginStatus.OK
            } catch (t: Exception) {
                Log.e("BackendHelper", errorMessage, t)
                loginStatus = LoginStatus.INTERNAL_ERROR
            } finally {
                // onResult runs on the thread that delivers the response; it is not moved to the
                // main thread.
                onResult?.invoke(loginStatus)
            }
        }
    }


    /**
     * A null password registers by email through RegisterProfileCallback. With a password, the
     * profile is registered and connected through ConnectProfileCallback.
     */
    fun registerWithEmail(username: String, password: String?, callback: ((LoginStatus) -> Unit)?) {
        // A failed app device sync reports INTERNAL_ERROR on the main thread.
        executeWithToken({ runOnMainThread { callback?.invoke(LoginStatus.INTERNAL_ERROR) } }) {
          try {
            // The privacy docs stored by fetchDataPrivacyDocs are sent with the registration; when
            // none are stored, an empty list is sent.
            val dataPrivacyDocs = userProfileStore.getStoredProfile()?.dataPrivacyDocs?.toList() ?: emptyList()
            if (password == null) {
              api.registerProfileWithEmail(RegisterProfileCallback(username, "could not register match profile", callback), username, dataPrivacyDocs)
            } else {
              api.registerProfileWithPassword(connectProfileCallback { status ->
                // remember the password only after a successful login and if the app is configured for it
                if (status == LoginStatus.OK && AppGlobals.database.getSettings().loginMode == AbstractAppSettings.LoginMode.USERNAME_AND_REMEMBER_PASSWORD) {
                  KeystoreHelper.putValue("login_password", password)
                }
                callback?.invoke(status)
              }, username, password, dataPrivacyDocs)
            }
          } catch (e: IllegalStateException) {
            runOnMainThread { callback?.invoke(LoginStatus.INTERNAL_ERROR) }
          }
        }
    }

    /**
     * Same registration call as registerWithEmail without a password; only the log message
     * differs.
     */
    fun requestAccountToken(email: String, callback: ((LoginStatus) -> Unit)?) {
        executeWithToken({ runOnMainThread { callback?.invoke(LoginStatus.INTERNAL_ERROR) } }) {
          try {
            val dataPrivacyDocs = userProfileStore.getStoredProfile()?.dataPrivacyDocs?.toList() ?: emptyList()
            api.registerProfileWithEmail(RegisterProfileCallback(email, "could not request account token", callback), email, dataPrivacyDocs)
          } catch (e: IllegalStateException) {
            runOnMainThread { callback?.invoke(LoginStatus.INTERNAL_ERROR) }
          }
        }
    }

    /**
     * Sends all stored person ids as viewed in one call. The key is cleared only when
     * setConnectionsViewed reports success, so a failed send is tried again on the next
     * initialize. A missing or empty set returns without any call.
     */
    suspend fun executePendingViewedRequests() = withContext(Dispatchers.IO) {
        val pendingRequests = AppUtils.getPreferences().getStringSet(pendingViewedKey(), null)
            ?.takeIf { it.isNotEmpty() } ?: return@withContext
        if (setConnectionsViewed(pendingRequests)) {
          AppUtils.getPreferences().edit().remove(pendingViewedKey()).apply()
        }
    }

    fun fetchDataPrivacyDocs(callback: ((MatchDataPrivacyDoc?) -> Unit)?) {
        executeWithToken({ runOnMainThread { callback?.invoke(null) } }) { onForbidden ->
          try {
            val errorMessage = "could not fetch data privacy docs"
            api.getDataPrivacyDocs(object : Callback<MatchDataPrivacyDocsResponse> {
              override fun onResponse(call: Call<MatchDataPrivacyDocsResponse>, response: Response<MatchDataPrivacyDocsResponse>) {
                var firstDoc: MatchDataPrivacyDoc? = null
                // forbidden: hand over to the caller's handler
                if (response.code() == 403 && onForbidden != null) {
                  onForbidden()
                  return
                }
                // A 403 without a handler, as on the run after recreation, ends here with null.
                if (!response.isSuccessful) {
                  Log.e("BackendHelper", "$errorMessage: HTTP ${response.code()}\n${response.errorBody()?.string()}")
                  callback?.invoke(null)
                  return
                }
                // Every exit from this try, including the return on a null body, passes through
                // the finally block, so the callback gets one answer after each successful status
                // code.
                try {
                  val body = response.body()
                  if (body == null) {
                    Log.e("BackendHelper", "$errorMessage: HTTP ${response.code()}\n${response.errorBody()?.string()}")
                  }
                  val docsResponse = body ?: return
                  val dataPrivacyDocs = docsResponse.dataPrivacyDocs
                  // Without a stored profile, a default UserProfile is created, so the fetched
                  // docs are kept either way and later registrations can send them.
                  val profile = (userProfileStore.getStoredProfile() ?: UserProfile()).copy(dataPrivacyDocs = dataPrivacyDocs)
                  userProfileStore.saveUserProfile(profile)
                  Log.d("BackendHelper", "data privacy docs fetched")
                  // Only the first doc is handed back; an empty list gives null.
                  firstDoc = dataPrivacyDocs.getOrNull(0)
                } catch (e: Exception) {
                  Log.e("BackendHelper", errorMessage, e)
                } finally {
                  val doc = firstDoc
                  if (doc != null) {
                    callback?.invoke(doc)
                  } else {
                    runOnMainThread { callback?.invoke(firstDoc) }
                  }
                }
              }

              override fun onFailure(call: Call<MatchDataPrivacyDocsResponse>, t: Throwable) {
                Log.e("BackendHelper", errorMessage, t)
                runOnMainThread { callback?.invoke(null) }
              }
            })
          } catch (e: IllegalStateException) {
            runOnMainThread { callback?.invoke(null) }
          }
        }
    }

    /**
     * Used as onFailed for REQUEST; the failed event is posted on the main thread.
     */
    private fun connectionRequestErrorHandler(profileId: String): () -> Unit = {
        runOnMainThread {
          EventBus.getDefault().post(MatchConnectionRequestFailedEvent(MatchRestClient.ConnectionAction.REQUEST, profileId))
        }
    }

    internal fun connectProfileCallback(callback: ((LoginStatus) -> Unit)?): ConnectProfileCallback =
        ConnectProfileCallback(callback, "could not connect match profile")

    /**
     * Logs in with the token the backend sent by email.
     */
    fun loginWithToken(token: String, callback: ((LoginStatus) -> Unit)?) {
        executeWithToken(LogoutErrorCallback(callback), ProfileUpdateLambda(callback, token))
    }

    /**
     * Logs in with the single sign-on token; answers with the login status.
     */
    suspend fun login(ssoToken: String): LoginStatus = suspendCancellableCoroutine { cont ->
        val callback = ResumeWithResponse(cont)
        // The caller stays suspended until callback is invoked on one of the paths here: the sync
        // failure handler, the login callback or the catch below.
        executeWithToken(LogoutErrorCallback(callback)) {
            try {
                val dataPrivacyDocs = userProfileStore.getStoredProfile()?.dataPrivacyDocs?.toList() ?: emptyList()
                // The single sign-on token is sent together with the stored privacy docs, as in
                // registerWithEmail.
                api.registerProfileWithSsoToken(connectProfileCallback(callback), ssoToken, dataPrivacyDocs)
            } catch (e: IllegalStateException) {
                runOnMainThread { callback.invoke(LoginStatus.INTERNAL_ERROR) }
            }
        }
    }

    /**
     * The first data privacy doc, or null when it could not be fetched.
     */
    suspend fun getPrivacyDataDoc(): MatchDataPrivacyDoc? = suspendCancellableCoroutine { cont ->
        fetchDataPrivacyDocs(PrivacyDocContinuation(cont))
    }

    fun updateUserProfile(profile: UserProfile, callback: ((UserProfile?) -> Unit)?) {
        executeWithToken(ProfileActionLauncher(callback), UpdateProfileAction(profile, callback))
    }

    suspend fun updateProfile(profile: UserProfile): Boolean = suspendCancellableCoroutine { cont ->
        val result = ResumeWithBoolean(cont)
        // A non-null profile in the callback counts as success; null maps to false.
        updateUserProfile(profile) { result.invoke(it != null) }
    }

    /**
     * Uploads the logo file, or deletes the logo when there is none.
     */
    suspend fun uploadLogo(file: File?): Boolean = suspendCancellableCoroutine { cont ->
        val callback = ResumeWithBoolean(cont)
        // Both outcomes resume the caller through callback. Whether the logo is uploaded or
        // deleted depends on whether file is null.
        executeWithToken(FalseFallbackLauncher(callback), FileCleanupAction(file, callback))
    }

    internal fun updateWithFile(file: File, onForbidden: (() -> Unit)?, callback: ((Boolean) -> Unit)?) {
        val logoPart = MultipartBody.Part.createFormData("logo", file.name, file.asRequestBody("image/*".toMediaType()))
        api.uploadProfileLogo(LogoUploadCallback(onForbidden, "could not upload profile logo", callback), logoPart)
    }

    internal fun updateWithoutFile(onForbidden: (() -> Unit)?, callback: ((Boolean) -> Unit)?) {
        api.deleteProfileLogo(DeleteLogoCallback(onForbidden, "could not delete profile logo", callback))
    }

    suspend fun deleteUserProfile(): Boolean = suspendCancellableCoroutine { cont ->
        val callback = ResumeWithBoolean(cont)
        executeWithToken(FalseFallbackLauncher(callback), DeleteProfileLambda(callback))
    }

    /**
     * Syncs the app device after the match state changed; the callback gets true when it went
     * through.
     */
    fun refreshMatchState(callback: ((Boolean) -> Unit)?) {
        // Only an OK sync counts as true; FORBIDDEN and FAILED both give false. The callback
        // always runs on the main thread.
        fetchAppDeviceState { result ->
            runOnMainThread { callback?.invoke(result == AccessResult.OK) }
        }
    }

    /**
     * Fetches the user's own match profile and the public persons' profiles in the background.
     */
    fun refreshProfile() {
        launch(Dispatchers.IO) {
            try {
                // Without a stored profile, nothing is fetched. fetchUserProfile runs first, so an
                // exception there also skips fetchPublicMatchPersons.
                val profile = userProfileStore.getStoredProfile() ?: return@launch
                fetchUserProfile(profile.requireId)
                fetchPublicMatchPersons(profile)
            } catch (e: Throwable) {
                Log.e(TAG, "refresh profile failed", e)
            }
        }
    }

    fun requestPersonConnection(personId: String, message: String?) {
        // Only REQUEST carries a message; the other actions below send null.
        connectPerson(personId, MatchRestClient.ConnectionAction.REQUEST, message, connectionRequestErrorHandler(personId))
    }

    fun acceptConnection(personId: String) {
        connectPerson(personId, MatchRestClient.ConnectionAction.ACCEPT, null, PostErrorLambda(MatchRestClient.ConnectionAction.ACCEPT, personId))
    }

    fun suspendConnection(personId: String) {
        connectPerson(personId, MatchRestClient.ConnectionAction.SUSPEND, null, PostErrorLambda(MatchRestClient.ConnectionAction.SUSPEND, personId))
    }

    fun cancelConnection(personId: String) {
        connectPerson(personId, MatchRestClient.ConnectionAction.CANCEL, null, PostErrorLambda(MatchRestClient.ConnectionAction.CANCEL, personId))
    }

    /**
     * The person stays pending until the request has an answer; any failure ends in onFailed.
     */
    private fun connectPerson(personId: String, action: MatchRestClient.ConnectionAction, message: String?, onFailed: () -> Unit) {
        val profile = userProfileStore.getStoredProfile()
        // A missing profile fails at once, before the person is marked pending and before any
        // event is posted.
        if (profile == null) {
            Log.e(TAG, "no user profile found")
            onFailed()
            return
        }
        // The person is marked pending before the initiated event, so listeners already see the
        // pending state when the event arrives.
        pendingPersonIds.add(personId)
        EventBus.getDefault().post(MatchConnectionRequestInitiatedEvent(action, personId))
        // A failed app device sync clears the pending mark before the caller's failure handler
        // runs.
        executeWithToken({
            pendingPersonIds.remove(personId)
            onFailed()
        }, PersonConnectionRequest2(profile, personId, action, message))
    }

    fun requestOrgaConnection(orgaId: String, message: String?) {
        launch(Dispatchers.IO) {
            // The refs start as status UNRELATED, an empty message holder and a false flag, and
            // the overload below fills them in.
            requestOrgaConnection(
                orgaId,
                message,
                Ref.ObjectRef<MatchConnectionStatus>().also { it.element = MatchConnectionStatus.UNRELATED },
                Ref.ObjectRef(),
                "request orga connection failed",
                Ref.BooleanRef()
            )
        }
    }

    /**
     * Stores the connection status of the organisation (exhibitor) with this id and the message of its request.
     */
    internal fun updateConnectionStatus(orgaId: String, requestMessage: String?, status: MatchConnectionStatus) {
        // Each call opens its own Realm instance and closes it through use. Only the first entity
        // with that realmId is changed, and a null requestMessage clears any stored message.
        Realm.getInstance(AppGlobals.database.getRealmConfiguration()).use { realm ->
            realm.executeTransaction {
                it.where(MatchEntity::class.java).equalTo("realmId", orgaId).findFirst()?.apply {
                    this.status = status
                    this.requestMessage = requestMessage
                }
            }
        }
    }

    /**
     * One page (numbered from 0) of the match list [type]; its profiles are stored as match persons
     * and listed in the section their connection status puts them in. Throws when no page came back.
     */
    suspend fun fetchMatchItems(type: MatchRestClient.ItemListType, page: Int, pageSize: Int, searchTerm: String?): MatchItemsPage = withContext(Dispatchers.IO) {
        val ownProfile = userProfileStore.requireUserProfile()
        // A null search term is sent as an empty string.
        val response = api.getItems(type, ownProfile, page, pageSize, searchTerm ?: "", AppUtils.getLocalizedString())
        // A 403 is raised as InvalidAppDeviceException, so callers can tell a rejected device from
        // other failures, which arrive as IOException.
        if (response.code() == HTTP_FORBIDDEN) throw InvalidAppDeviceException("app device rejected")
        val body = response.body() ?: throw IOException("match items not loaded: HTTP ${response.code()}")
        // The returned copies follow the order of body.items, which the zip below relies on.
        val profiles = persistProfiles(body.extraItems.orEmpty(), body.items.orEmpty())
        // the list state the backend tells, which is not stored
        body.items.orEmpty().zip(profiles).forEach { (json, profile) ->
            profile.isViewed = json.myConnectionViewed ?: false
            // isViewed and isOwnProfile are set only on the detached copies, after persisting, so
            // Realm never stores them from here.
            profile.isOwnProfile = profile.realmId == ownProfile.id
        }
        // Without totalCount, the number of returned profiles is used as the total, which makes
        // the hasMore flag false.
        val totalCount = body.totalCount ?: profiles.size
        // Example: page 2 with pageSize 20 and totalCount 65 gives (2+1)*20 = 60 < 65, so another
        // page exists; with totalCount 60 this is the last page.
        MatchItemsPage(profiles.map { SotUserPageItem(it, matchSection(type, it)) }, page, totalCount, (page + 1) * pageSize < totalCount)
    }

    /**
     * The section of a profile in the match list [type]: requests are incoming (0), outgoing (1),
     * suspended (2) or declined (3); connections are active (0) or suspended (1).
     */
    private fun matchSection(type: MatchRestClient.ItemListType, profile: SeriesOfTopicsUser): Int {
        // valueOf throws for a status name that is no enum constant, which fails the whole page.
        val status = profile.connectionStatusName?.let { MatchConnectionStatus.valueOf(it) }
        return when (type) {
            // Every relevant profile goes to section 0, whatever its status.
            MatchRestClient.ItemListType.RELEVANT -> 0
            MatchRestClient.ItemListType.REQUESTED -> when (status) {
                // Example: in the REQUESTED list, a profile with status OPENREQUEST goes to
                // section 0, and a profile without a status goes to 3.
                MatchConnectionStatus.OPENREQUEST -> 0
                MatchConnectionStatus.REQUESTED -> 1
                MatchConnectionStatus.IGNORED -> 2
                else -> 3
            }
            MatchRestClient.ItemListType.CONNECTED -> if (status == MatchConnectionStatus.IGNORED) 1 else 0
        }
    }

    /** A backend profile as stored: its display name and sort key made from its names. */
    private fun toStoredProfile(json: MatchPersonJson) =
        json.toSeriesOfTopicUser().apply { prepareForDisplay(); prepareForSorting() }

    /**
     * Stores the given profiles and the profiles they refer to as match persons; returns detached
     * copies of the given profiles, in their order.
     */
    internal fun persistProfiles(extraItems: List<MatchPersonJson>, profiles: List<MatchPersonJson>): List<SeriesOfTopicsUser> {
        // The extra items are written first, then the main profiles, both in one transaction.
        // copyToRealmOrUpdate replaces rows with the same primary key, so a profile in both lists
        // ends up with the main list's data. copyFromRealm detaches the result so that it stays
        // usable after use closes the Realm.
        Realm.getInstance(AppGlobals.database.getRealmConfiguration()).use { realm ->
            var persisted: List<SeriesOfTopicsUser> = emptyList()
            realm.executeTransaction {
                it.copyToRealmOrUpdate(extraItems.map(::toStoredProfile))
                persisted = it.copyFromRealm(it.copyToRealmOrUpdate(profiles.map(::toStoredProfile)))
            }
            // Returning from inside use still closes the Realm instance.
            return persisted
        }
    }

    /**
     * Connects with the person an instant-connect token names; null when that failed.
     */
    suspend fun fetchUserContacts(token: String): MatchConnectionResult? = InstantConnectCoroutine(token).run()

    suspend fun connectToPerson(
        personId: String,
        action: MatchRestClient.ConnectionAction,
        message: String? = null,
        token: String? = null
    ): MatchConnectionResult? = withContext(Dispatchers.IO) {
        val errorMessage = "connect to person failed"
        try {
            val profile = userProfileStore.getStoredProfile()
            if (profile == null) {
                Log.e(TAG, "no user profile found")
                return@withContext null
            }
            // Unlike the callback path through connectPerson, this waits for the response and
            // returns the result. It posts no events and does not touch pendingPersonIds.
            val response = api.createPersonConnection(profile, personId, action, message, token)
            val responseProfile = response.body()?.profile
            if (responseProfile == null) {
                Log.e(TAG, "$errorMessage: HTTP ${response.code()}\n${response.errorBody()?.string()}")
                return@withContext null
            }
            val persistedProfile = persistProfiles(response.body()?.extraItems.orEmpty(), listOf(responseProfile)).firstOrNull()
                ?: return@withContext null
            Log.d(TAG, "person connection '${action.actionType}' sent")
            // A missing status name counts as UNRELATED.
            MatchConnectionResult(action, personId, persistedProfile.connectionStatusName?.let { MatchConnectionStatus.valueOf(it) } ?: MatchConnectionStatus.UNRELATED)
        } catch (e: Throwable) {
            Log.e(TAG, errorMessage, e)
            null
        }
    }

    suspend fun getEventDateAccessStatus(eventDateId: String, userId: String): EventDateAccessStatusResponseJson? =
        bodyOrNull("get event date access status failed") { api.getEventDateAccessStatus2(eventDateId, userId) }

    suspend fun createEventDateAccessRequest(eventDateId: String, userId: String): EventDateAccessStatusResponseJson? =
        bodyOrNull("create event date access request failed") { api.createEventDateAccessRequest(eventDateId, userId) }

    suspend fun getChannelFirstEventDate(channelId: String): ChannelFirstEventDateResponseJson? =
        bodyOrNull("get channel event date failed") { api.getChannelFirstEventDate(channelId) }

    /**
     * The body of the response, or null (logged) for an error response or a failed request.
     */
    private suspend fun <T> bodyOrNull(errorMessage: String, request: suspend () -> Response<T>): T? = withContext(Dispatchers.IO) {
        // Any error response or thrown error becomes null, so the three callers above hand back
        // null instead of failing.
        try {
            val response = request()
            val result = response.body()
            if (result == null) {
                Log.e(TAG, "$errorMessage: HTTP ${response.code()}\n${response.errorBody()?.string()}")
            }
            result
        } catch (e: Throwable) {
            Log.e(TAG, errorMessage, e)
            null
        }
    }

    suspend fun trackProfileView(userId: String) = setConnectionViewed(userId, null)

    /**
     * The preference key that holds the set of person ids sent by executePendingViewedRequests.
     */
    internal fun pendingViewedKey(): String = "pendingViewedConnections"

    /**
     * The unviewed requested and connected counts, or null; blocks until the backend answered.
     */
    fun getSyncCounters(): Pair<Int, Int>? = runBlocking(Dispatchers.IO) {
        // runBlocking blocks the calling thread until the fetch ends, so calling this on the main
        // thread stalls the UI for the whole request.
        unviewedConnectionsFetch()
    }

    suspend fun unlockTicket(unlockId: String, guardQRCode: String): UnlockSyviRiaResponse = withContext(Dispatchers.IO) {
        unlockSyviRiaCoroutine(unlockId, guardQRCode)
    }

    /**
     * Only the status of the response matters, so the user's data is cleared.
     */
    @Suppress("UNUSED_PARAMETER")
    suspend fun handleLogoutResponse(response: MatchLogoutResponse) {
        clearUserData()
    }

    /**
     * Logs the user out locally: the match profile (but interests and answers), the stored
     * password and the instant connect QR content are dropped, and AppSync is signed out.
     */
    suspend fun clearUserData() {
        // The logged-in flag is cleared first, so getLoginState then returns ENTER_TOKEN or INFO,
        // depending on what resetMatchProfile leaves stored.
        setProfileConnected(false)
        userProfileStore.resetMatchProfile()
        KeystoreHelper.removeValue("login_password")
        KeystoreHelper.removeValue("instant_connect_qr_content")
        // A failing AppSync sign-out is only logged; the local data is already cleared by then.
        try {
            getAppSyncClient().signOut()
        } catch (e: Exception) {
            Log.e(TAG, "AppSync sign out failed", e)
        }
    }

    /**
     * Fetches the topic's profile questions and stores them with their answer options in realm.
     */
    suspend fun fetchUserQuestionsAndAnswerOptions(realm: Realm) {
        val errorMessage = "fetch user questions failed"
        // Unlike the other requests, this does not switch to IO, so it runs in the caller's
        // context. The realm belongs to the caller.
        val response = api.getUserQuestions()
        val body = response.body()
        if (body == null) {
            Log.e(TAG, "$errorMessage: HTTP ${response.code()}\n${response.errorBody()?.string()}")
            return
        }
        val questions = ArrayList<Section>()
        val options = ArrayList<Item>()
        body.userQuestions.orEmpty().forEachIndexed { questionIndex, questionJson ->
            val question = Section().also {
                // Section fields are reused here: count holds the question's index, total its
                // minCount, position its maxCount, and enabled whether any option allows a custom
                // answer. For example, a question at index 2 with minCount 1 and maxCount 3
                // becomes count 2, total 1, position 3.
                it.realmId = questionJson.id
                it.text = questionJson.text ?: ""
                it.count = questionIndex
                it.total = questionJson.minCount ?: 0
                it.position = questionJson.maxCount ?: 0
                it.enabled = questionJson.options.orEmpty().any { option -> option.isCustom == true }
            }
            questions.add(question)
            questionJson.options.orEmpty().forEachIndexed { optionIndex, optionJson ->
                options.add(Item().also {
                    // Each option keeps its index within its own question and points back to that
                    // question's Section.
                    it.realmId = optionJson.id
                    it.value = optionJson.text ?: ""
                    it.count = optionIndex
                    it.enabled = optionJson.isCustom == true
                    it.section = question
                })
            }
        }
        // Both managers work on the caller's realm with the MATCH data source.
        val questionManager = UserQuestionManager.builder().setRealm(realm).setDataSource(DataSource.MATCH).build()
        val optionManager = UserAnswerOptionManager.builder().setRealm(realm).setDataSource(DataSource.MATCH).build()
        // Questions are saved before their options. The finally block closes both managers even
        // when a save throws, in the reverse order of their creation.
        try {
            questionManager.save(questions)
            optionManager.save(options)
        } finally {
            optionManager.close()
            questionManager.close()
        }
        Log.d(TAG, "${questions.size} user questions fetched")
    }
}
