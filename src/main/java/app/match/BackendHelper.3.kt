package app.match

import android.util.Log
import de.elmenex.messeapp.core.AbstractAppSettings
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.match.data.MatchDataPrivacyDoc
import de.elmenex.messeapp.core.match.data.MatchDataPrivacyDocsResponse
import de.elmenex.messeapp.core.match.data.UserProfile
import de.elmenex.messeapp.core.tools.AppUtils
import events.MatchConnectionRequestFailedEvent
import keystore.KeystoreHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object BackendHelper {

  fun login(username: String, password: String?, callback: ((LoginStatus) -> Unit)?) {
    executeWithToken({ runOnMainThread { callback?.invoke(LoginStatus.INTERNAL_ERROR) } }) {
      try {
        // Without a stored profile, an empty docs list is sent.
        val dataPrivacyDocs = getUserProfileStore().getProfile()?.dataPrivacyDocs?.toList() ?: emptyList()
        if (password == null) {
          getApi().loginWithoutPassword(createPasswordlessLoginCallback(username, callback), username, dataPrivacyDocs)
        } else {
          getApi().login(createLoginCallback { status ->
            // remember the password only after a successful login and if the app is configured for it
            if (status == LoginStatus.OK && AppGlobals.getInstance().getSettings().getLoginMode() == AbstractAppSettings.LoginMode.USERNAME_AND_REMEMBER_PASSWORD) {
              KeystoreHelper.putString("login_password", password)
            }
            callback?.invoke(status)
          }, username, password, dataPrivacyDocs)
        }
      } catch (e: IllegalStateException) {
        // An IllegalStateException while building or starting the request is reported as
        // INTERNAL_ERROR instead of propagating.
        runOnMainThread { callback?.invoke(LoginStatus.INTERNAL_ERROR) }
      }
    }
  }

  fun register(email: String, callback: ((LoginStatus) -> Unit)?) {
    executeWithToken({ runOnMainThread { callback?.invoke(LoginStatus.INTERNAL_ERROR) } }) {
      try {
        val dataPrivacyDocs = getUserProfileStore().getProfile()?.dataPrivacyDocs?.toList() ?: emptyList()
        getApi().register(createLoginCallback(callback), email, dataPrivacyDocs)
      } catch (e: IllegalStateException) {
        runOnMainThread { callback?.invoke(LoginStatus.INTERNAL_ERROR) }
      }
    }
  }

  suspend fun executePendingViewedRequests() = withContext(Dispatchers.IO) {
    // A missing or empty set means nothing to send.
    val pendingRequests = AppUtils.getPreferences().getStringSet(pendingViewedRequestsKey, null)
        ?.takeIf { it.isNotEmpty() } ?: return@withContext
    // The pending set is cleared only when sending succeeds, so failed requests are retried on the
    // next call.
    if (sendViewedRequests(pendingRequests)) {
      AppUtils.getPreferences().edit().remove(pendingViewedRequestsKey).apply()
    }
  }

  fun fetchDataPrivacyDocs(callback: ((MatchDataPrivacyDoc?) -> Unit)?) {
    executeWithToken({ runOnMainThread { callback?.invoke(null) } }) { onForbidden ->
      try {
        val errorMessage = "could not fetch data privacy docs"
        getApi().fetchDataPrivacyDocs(object : Callback<MatchDataPrivacyDocsResponse> {
          override fun onResponse(call: Call<MatchDataPrivacyDocsResponse>, response: Response<MatchDataPrivacyDocsResponse>) {
            var firstDoc: MatchDataPrivacyDoc? = null
            // forbidden: hand over to the caller's handler
            if (response.code() == 403 && onForbidden != null) {
              onForbidden()
              return
            }
            if (!response.isSuccessful) {
              Log.e("BackendHelper", "$errorMessage: HTTP ${response.code()}\n${response.errorBody()?.string()}")
              callback?.invoke(null)
              return
            }
            try {
              val body = response.body()
              if (body == null) {
                Log.e("BackendHelper", "$errorMessage: HTTP ${response.code()}\n${response.errorBody()?.string()}")
              }
              // An early return here still runs the finally block, so a missing body reaches the
              // callback as null on the main thread.
              val docsResponse = body ?: return
              val dataPrivacyDocs = docsResponse.dataPrivacyDocs
              // Without a stored profile, a default UserProfile is created so the fetched docs are
              // still saved.
              val profile = (getUserProfileStore().getProfile() ?: UserProfile()).copy(dataPrivacyDocs = dataPrivacyDocs)
              getUserProfileStore().setProfile(profile)
              Log.d("BackendHelper", "data privacy docs fetched")
              // Only the first doc is returned; an empty list yields null.
              firstDoc = dataPrivacyDocs.getOrNull(0)
            } catch (e: Exception) {
              Log.e("BackendHelper", errorMessage, e)
            } finally {
              // A found doc is passed on the current thread; every null outcome, including a
              // caught exception, is posted to the main thread.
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
   * Failures are announced as an event for this profile, posted on the main thread.
   */
  private fun connectionRequestErrorHandler(profileId: String): () -> Unit = {
    runOnMainThread {
      EventBus.getDefault().post(MatchConnectionRequestFailedEvent(MatchConnection.Action.REQUEST, profileId))
    }
  }
}
