package de.elmenex.imm.pageitem

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log

import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle

import com.gigya.android.sdk.network.GigyaError
import com.gigya.android.sdk.nss.GigyaNss
import com.gigya.android.sdk.nss.NssEvents

import de.elmenex.imm.R
import de.elmenex.imm.gigya.KoelnGigyaAccount
import de.elmenex.imm.gigya.awaitGetAccount
import de.elmenex.imm.gigya.getKoelnGigyaInstance
import de.elmenex.messeapp.core.activities.DialogActivity
import de.elmenex.messeapp.core.tools.AppUtils.getLanguageCode
import de.elmenex.messeapp.core.tools.AppUtils.isValidUrl
import de.elmenex.messeapp.core.tools.resString
import de.elmenex.messeapp.core.tools.AppUtils.resStringWithReferences

import app.match.BackendHelper
import app.match.LoginStatus

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * This activity is used if a branding user wants to activate the "branding" account.
 * It shows the Gigya login screen and afterwards tries an SSO login with the account's id token.
 */
open class BrandingAccountActivationActivity : BrandingAccountActivationActivityBase(), CoroutineScope {

    companion object {

        /**
         * Convenience method to launch this activity.
         */
        fun start(
            activityResultLauncher: ActivityResultLauncher<Intent>,
            context: Context
        ) {
            val brandingAccountActivationActivity = Intent(
                context,
                BrandingAccountActivationActivity::class.java
            )
            activityResultLauncher.launch(brandingAccountActivationActivity)
        }
    }

    /**
     *  Every state may fall back to error state.
     */
    internal enum class LoginState {
        INIT,                       // Activity initialized
        GIGYA_PENDING,              // gigya login in process and wait for the result
        BACKEND_PENDING,            // Gigya login was done successfully. Trying SSO login...
        LOGGED_IN,                  // SSO login done successfully
        ERROR                       // no login was possible
    }

    /**
     *  Main thread scope the coroutines of this activity run in.
     */
    private val scope = MainScope()

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * Current step of the login flow.
     */
    private var state = LoginState.INIT

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Default result, so every finish() other than the one after a successful backend login
        // reports RESULT_CANCELED to the caller.
        setResult(RESULT_CANCELED)
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    /**
     * Based on the state we may want to lead the user through a pre-defined login flow.
     */
    override fun onResume() {
        super.onResume()

        // The state decides what a resume means. The first resume opens the Gigya screen. Later
        // resumes react to how the previous step ended.
        when(state) {
            LoginState.INIT -> {
                state = LoginState.GIGYA_PENDING
                showLoginScreen()
            }
            // Still GIGYA_PENDING on resume means the Gigya screen closed without a login or
            // setAccount success, so the activity closes with the cancelled result.
            LoginState.GIGYA_PENDING -> finish()
            LoginState.LOGGED_IN -> finish()        // we are logged in, nothing to do here
            // A failure that happened while not resumed showed no dialog, so the login is retried
            // here instead.
            LoginState.ERROR -> loginWithSsoToken()   // something went wrong, try again login with SSO token.
            LoginState.BACKEND_PENDING -> { /* Nothing to do. Switch to pending state was already done. */ }
        }
    }

    /**
     * Tries to login with SSO token. If it fails, an error dialog is shown (when resumed)
     * which closes this activity, so the caller keeps the cancelled result.
     * (The error state is used as retry state on the next resume)
     */
    private fun loginWithSsoToken() {
        val koelnGigya = getKoelnGigyaInstance()
        // Requests the id token with the account; without it idToken stays null and the flow
        // fails.
        val params = mapOf("include" to "id_token")

        // Exceptions from the calls below reach ExceptionHandler, which handles them like the null
        // cases: ERROR state and, if resumed, the error dialog.
        scope.launch(ExceptionHandler(this)) {
            val account = koelnGigya.awaitGetAccount(params)
            val tok = account?.idToken

            if (tok == null) {
                state = LoginState.ERROR
                // Dialogs are shown only while resumed. Otherwise the ERROR state makes the next
                // onResume retry.
                if (isActivityResumed()) {
                    showErrorDialog()
                }
                return@launch
            }
            // The privacy data document must be available before the backend login; null ends the
            // attempt as an error.
            val prv = BackendHelper.getPrivacyDataDoc()
            if (prv == null) {
                state = LoginState.ERROR
                if (isActivityResumed()) {
                    showErrorDialog()
                }
                return@launch
            }
            val resultLogin = BackendHelper.login(tok)

            if(resultLogin == LoginStatus.OK) {
                // login successful
                state = LoginState.LOGGED_IN
                setResult(RESULT_OK)
                // If not resumed, the LOGGED_IN state makes the next onResume finish with the
                // already set RESULT_OK.
                if (isActivityResumed()) {
                    finish()
                }
            } else if (resultLogin == LoginStatus.NO_TICKET) {
                // No ticket: the Gigya session is ended and the result stays cancelled. The state
                // stays BACKEND_PENDING, so onResume does not retry while this dialog is open.
                getKoelnGigyaInstance().logout()

                val ticketshopUrl = resString(R.string.ticketshop_url)
                AlertDialog.Builder(this@BrandingAccountActivationActivity)
                    .setMessage(R.string.login_error_no_ticket_dialog_msg)
                    .setNegativeButton(R.string.dialog_ok) { _ , _ -> }.apply {
                        // The ticket shop button is added only for a valid URL; dismissing either
                        // way finishes the activity.
                        if (isValidUrl(ticketshopUrl)) {
                            setPositiveButton(R.string.login_error_no_ticket_dialog_positive) { _ , _ -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(ticketshopUrl))) }
                        }
                    }
                    .setOnDismissListener { finish() }
                    .show()
            } else {
                state = LoginState.ERROR
                if (isActivityResumed()) {
                    showErrorDialog()
                }
            }
        }
    }

    private fun isActivityResumed(): Boolean =
        lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)

    /**
     * Shows the internal error dialog and closes this activity when it is dismissed.
     */
    private fun showErrorDialog() {
        AlertDialog.Builder(this)
            .setTitle(R.string.user_profile_internal_error_title)
            .setMessage(resStringWithReferences(R.string.user_profile_match_internal_error_text))
            .setPositiveButton(R.string.dialog_ok) { _, _ -> /* ignore */
            }
            .setOnDismissListener { finish() }
            .show()
    }

    /**
     * Show Gigya based login screen. A successful login or setAccount action starts the SSO login.
     */
    private fun showLoginScreen() {
        GigyaNss.getInstance()
            .load("Mobile-RegistrationLoginCompletion_v2")
            .initialRoute("login")
            .lang(getLanguageCode().lowercase())
            .events<KoelnGigyaAccount>(object : NssEvents<KoelnGigyaAccount> {

                override fun onScreenSuccess(
                    screenId: String,
                    action: String,
                    account: KoelnGigyaAccount?
                ) {
                    Log.i("BrandingAccountActivity", "onSuccess for screen: $screenId and action: $action")
                    // Other actions leave the state at GIGYA_PENDING, so closing the screen
                    // afterwards finishes the activity.
                    if (action in listOf("login", "setAccount")) {
                        // Set before the async login so an onResume in between does nothing
                        // instead of finishing.
                        state = LoginState.BACKEND_PENDING
                        loginWithSsoToken()
                    }
                }

                override fun onCancel() {
                    Log.i("BrandingAccountActivity", "onCancel")
                }

                override fun onError(screenId: String, error: GigyaError) {
                    Log.i("BrandingAccountActivity", "onError: $error")
                    // Only this error code shows an extra dialog. Other errors are only logged,
                    // and the Gigya screen handles them.
                    if (error.errorCode == 400106) {
                        DialogActivity.Builder()
                            .setTitle(resources.getString(R.string.login_error_offline_title))
                            .setMessage(resources.getString(R.string.login_error_offline_text))
                    .show()
                    }
                }
            }).show(this)
    }

    /**
     * Handle exceptions occurring within the execution of the coroutine.
     */
    private class ExceptionHandler(private val activity: BrandingAccountActivationActivity): AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        /**
         * Runs for any uncaught exception in a coroutine launched with this handler.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Log.e("BrandingAccountActivity", "error in coroutine scope", exception)
            activity.state = LoginState.ERROR
            if (activity.isActivityResumed()) {
                activity.showErrorDialog()
            }
        }
    }
}
