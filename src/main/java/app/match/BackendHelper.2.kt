package app.match

import android.util.Log
import de.elmenex.messeapp.core.match.data.MatchConnectionStatus
import de.elmenex.messeapp.core.match.data.MatchPersonResponse
import de.elmenex.messeapp.core.match.data.MatchRegisterProfileResponse
import de.elmenex.messeapp.core.match.data.UserProfile
import events.MatchConnectionRequestFailedEvent
import events.MatchConnectionRequestInitiatedEvent
import events.MatchConnectionRequestSuccessfulEvent
import java.net.HttpURLConnection.HTTP_BAD_REQUEST
import java.net.HttpURLConnection.HTTP_FORBIDDEN
import keystore.KeystoreHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Helper for frequent operations done through API calls.
 */
object BackendHelper : CoroutineScope by MainScope() {
    suspend fun deleteOrgaConnectionJob(personId: String): Boolean {
        val action = MatchRestClient.ConnectionAction.CANCEL
        val status = MatchConnectionStatus.UNRELATED

        try {
            EventBus.getDefault()
                .post(MatchConnectionRequestInitiatedEvent(action, personId))

            val response = api.deleteOrgaConnectionRequest2(personId)
            // A response without a body counts as a failure even when the HTTP status is
            // successful, and the stored status is left unchanged.
            if (response.body() == null) {
                Log.e("BackendHelper", "delete orga connection failed: HTTP ${response.code()}\n${response.errorBody()?.string()}")

                // The failure event goes through postToMain, while the initiated and success
                // events are posted on the calling thread.
                postToMain {
                    EventBus.getDefault()
                        .post(MatchConnectionRequestFailedEvent(action, personId))
                }

                return false
            }

            updateConnectionStatus(personId, null, status)
            Log.d("BackendHelper", "orga connection deleted")
        } catch (e: Throwable) {
            Log.e("BackendHelper", "delete orga connection failed", e)

            postToMain {
                EventBus.getDefault()
                    .post(MatchConnectionRequestFailedEvent(action, personId))
            }

            return false
        }

        // This is reached only after the status was updated to UNRELATED, so subscribers see the
        // success after the stored state changed.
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
     * Posts the failed event on whichever thread invokes it.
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
     * Sends a connection request for one person. When onForbidden is null, a 403 is handled like
     * any other failed response.
     */
    class PersonConnectionRequest2(private val profile: UserProfile, private val personId: String, private val action: app.match.MatchRestClient.ConnectionAction, private val code: String) : ((() -> Unit)?) -> Unit {
        override fun invoke(onForbidden: (() -> Unit)?) {
            val callback = object : Callback<MatchPersonResponse> {
                override fun onFailure(call: Call<MatchPersonResponse>, throwable: Throwable) {
                    Log.e("BackendHelper", "request person connection failed", throwable)

                    // Every failure path clears the pending id, including a failed persist
                    // reported from the IO coroutine.
                    pendingPersonIds.remove(personId)
                    // MATCH_DEACTIVATED posts the event directly on the callback thread, and all
                    // other errors post it through postToMain.
                    if (errorCode == ErrorCode.MATCH_DEACTIVATED) {
                        EventBus.getDefault()
                            .post(
                                MatchConnectionRequestFailedEvent(
                                    action,
                                    personId,
                                ),
                            )
                    } else {
                        postToMain {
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
                // failure always takes the postToMain path.
                private var errorCode: ErrorCode? = null

                override fun onResponse(call: Call<MatchPersonResponse>, response: Response<MatchPersonResponse>) {
                    if (response.code() == 403) {
                        // A 403 returns here only if onForbidden is set. Otherwise it falls
                        // through to the failure handling below.
                        onForbidden?.run {
                            this.invoke()
                            return
                        }
                    }

                    if (!response.isSuccessful) {
                        response.errorBody().let {
                            errorCode = it?.toErrorCode()
                            Log.e("BackendHelper", "HTTP ${response.code()}\n${it?.string()}")
                        }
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

                    val extraItems = profileResponse.extraItems.orEmpty()

                    // Profiles are persisted off the main thread, so the success event is posted
                    // from an IO thread.
                    launch(Dispatchers.IO) {
                        async {
                            val persistedProfile = persistProfiles(extraItems, listOf(profile)).firstOrNull()

                            // An empty result from persistProfiles means nothing was stored, and
                            // it is reported as a failure.
                            if (persistedProfile == null) {
                                onFailure(call, IllegalStateException("No profiles persisted"))

                                return@async
                            }

                            Log.d("BackendHelper", "Profile persisted: ${persistedProfile.firstName} ${persistedProfile.lastName} / ${persistedProfile.id}")

                            pendingPersonIds.remove(personId)
                            // A persisted profile without a status is reported as UNRELATED.
                            val status = persistedProfile.status ?: MatchConnectionStatus.UNRELATED
                            EventBus.getDefault()
                                .post(
                                    MatchConnectionRequestSuccessfulEvent(
                                        action,
                                        personId,
                                        status,
                                    ),
                                )
                        }.also {
                            it.await()
                        }
                    }
                }
            }

            try {
                api.connectPerson(profile, personId, action, code, callback)
            } catch (e: IllegalStateException) {
                pendingPersonIds.remove(personId)
                postToMain {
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
                // The forbidden handler is passed along so that a 403 during the connect call
                // leads to the same recovery as a FORBIDDEN result.
                AccessResult.OK -> connect.invoke(onForbidden)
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
            // The stored device token is dropped so that the next fetch cannot reuse it.
            KeystoreHelper.instance.remove("jwt_app_device")

            fetchAppDeviceState { result ->
                when (result) {
                    // Passing null as onForbidden means a second 403 ends in failure instead of
                    // recreating the device again.
                    AccessResult.OK -> connect.invoke(null)
                    else -> onFailed.invoke()
                }
            }
        }
    }

    /**
     * Reports a LoginStatus for every response and failure. onResult may be null, in which case
     * nothing is reported.
     */
    class RegisterProfileCallback(private val password: String, private val errorMessage: String, private val onResult: ((LoginStatus) -> Unit)?) : Callback<MatchRegisterProfileResponse> {
        override fun onFailure(call: Call<MatchRegisterProfileResponse>, t: Throwable) {
            Log.e("BackendHelper", errorMessage, t)

            onResult?.invoke(LoginStatus.INTERNAL_ERROR)
        }

        override fun onResponse(call: Call<MatchRegisterProfileResponse>, response: Response<MatchRegisterProfileResponse>) {
            // the result is always reported in the finally block, also on early returns
            var loginStatus = LoginStatus.INTERNAL_ERROR
            try {
                val errorBody = response.errorBody()
                when (response.code()) {
                    HTTP_BAD_REQUEST// 400
                    -> {
                        // A 400 with any other error code falls through, and it ends as
                        // INTERNAL_ERROR because no body is expected.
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

                // The server's profile id and the given password are merged into the stored
                // profile, and nothing is saved when no profile is stored.
                val updatedProfile = userProfileStore.load()?.copy(id = loginResponse.profileId, password = password)
                if (updatedProfile == null) {
                    Log.e("BackendHelper", "no user profile found")
                    return
                }

                userProfileStore.save(updatedProfile)
                Log.d("BackendHelper", "match profile registered")
                loginStatus = LoginStatus.OK
            } catch (t: Exception) {
                Log.e("BackendHelper", errorMessage, t)
                loginStatus = LoginStatus.INTERNAL_ERROR
            } finally {
                // Runs exactly once per response, including after the early returns and the caught
                // exceptions.
                onResult?.invoke(loginStatus)
            }
        }
    }
}
