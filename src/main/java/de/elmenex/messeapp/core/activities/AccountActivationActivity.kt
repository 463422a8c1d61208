/*
 * Runs the account activation flow. The activationState extra picks the navigation graph resource.
 * The screen closes through toolbar navigation, back, the profile editor's result, or straight
 * away on resume when the state is LOGGED_IN. profileRequired starts from settings.isCacheEnabled
 * in onCreate, and handleProfileRequirement reads it to decide whether to open the profile editor;
 * every close path clears it first. onFinish, when the backend reports a login, fetches the
 * instant connect QR content in the app scope and stores it in the keystore.
 */
package de.elmenex.messeapp.core.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.match.BackendHelper
import de.elmenex.messeapp.core.AbstractAppSettings
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.ResourceIdsQuad
import de.elmenex.messeapp.core.StringIds
import de.elmenex.messeapp.core.presentation.profile.EditUserProfileActivity_
import javax.inject.Inject
import keystore.KeystoreHelper
import kotlinx.coroutines.launch
import org.androidannotations.annotations.EActivity
import org.androidannotations.annotations.Extra

/**
 * Account activation screen; the shown navigation graph depends on the activation state.
 * If a profile is required, the profile editor is opened before the screen closes.
 */
@EActivity(resName = "activity_navhost")
open class AccountActivationActivity : AccountActivationNavBase() {
    /**
     * States passed in through the activationState extra; this class only branches on INFO and
     * LOGGED_IN.
     */
    enum class ActivationState {
        INFO, INIT, ENTER_TOKEN, LOGGED_IN
    }

    @Extra
    protected lateinit var activationState: ActivationState

    // finishes the activity once the profile editor returns
    private val profileLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result -> onProfileResult(result) }
    /**
     * Lazy, so the lateinit activationState extra is read only at first use, not while the
     * activity is constructed. INFO selects resourceQuadB and every other state selects
     * resourceQuadA.
     */
    private val toolbarTitleRes: Int by lazy {
        when (activationState) {
            ActivationState.INFO -> ResourceIdsQuad.resourceQuadB
            else -> ResourceIdsQuad.resourceQuadA
        }
    }

    private var profileRequired = false
    @Extra
    @JvmField
    protected var qrContent: String? = null

    @Inject
    lateinit var settings: AbstractAppSettings

    private fun onNavigationClick(v: View) {
        // Cleared before finishing, so a later handleProfileRequirement call returns true instead
        // of opening the profile editor.
        profileRequired = false
        finish()
    }

    private fun onProfileResult(result: ActivityResult) {
        profileRequired = false
        finish()
    }

    override fun onViewsBound() {
        super.onViewsBound()

        toolbar.setNavigationOnClickListener { view -> onNavigationClick(view) }
    }

    override fun onFinish() {
        // stores the instant connect QR content if logged in
        if (BackendHelper.isLoggedIn()) {
            // Runs in the app scope rather than the activity, so the fetch and store can complete
            // after this activity is gone.
            AppGlobals.appScope.launch {
                val data = BackendHelper.getInstantConnectQrCodeContent()

                // A null result leaves any previously stored value untouched.
                if (data != null) {
                    KeystoreHelper.putValue("instant_connect_qr_content", data)
                }
            }
        }
    }

    override val navGraphResId: Int
        get() = toolbarTitleRes

    override val titleResId: Int
        get() = StringIds.accountActivationTitle

    override fun handleProfileRequirement(): Boolean {
        if (profileRequired) {
            val intent = Intent(this, EditUserProfileActivity_::class.java)
            profileLauncher.launch(intent)
        }

        // True only when no editor was launched. For example, with isCacheEnabled true and nothing
        // closed yet, it launches the editor and returns false.
        return !profileRequired
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The default result is canceled, and no other result is set anywhere in this class.
        setResult(Activity.RESULT_CANCELED)

        // Read after super.onCreate, so the injected settings are used here.
        profileRequired = settings.isCacheEnabled

        // Back closes the screen directly and skips the profile editor.
        onBackPressedDispatcher.addCallback {
            profileRequired = false
            finish()
        }
    }

    override fun onResume() {
        super.onResume()

        // Checked on every resume, so a LOGGED_IN state never keeps this screen open.
        if (activationState == ActivationState.LOGGED_IN) {
            finish()
        }
    }
}
