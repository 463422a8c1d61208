/*
 * Runs the email login and registration form, fetching a data privacy document before the user can
 * submit. While that fetch runs, the inputs are locked. A null document finishes the host
 * activity. submit sends the email and optional password to BackendHelper and passes the result
 * through setMatchState. The status it returns decides the outcome. It can move on to token entry,
 * finish the activity with RESULT_OK, reload the privacy document or just unlock the form. Every
 * text change and checkbox click re-runs one enable rule for the submit button, and the login mode
 * decides whether the password field is used.
 */
package de.elmenex.messeapp.core.fragments.user

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.findNavController
import app.match.BackendHelper
import app.match.LoginStatus
import databinding.UserProfileHelper
import de.elmenex.messeapp.core.AbstractAppSettings.LoginMode
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.StringIds
import de.elmenex.messeapp.core.activities.AccountActivationActivity.ActivationState
import de.elmenex.messeapp.core.activities.HomeAsUpActivity_
import de.elmenex.messeapp.core.match.data.MatchDataPrivacyDoc
import de.elmenex.messeapp.core.tools.AppUtils
import app.extensions.hide
import app.extensions.setLinkText
import app.extensions.show
import app.text.StringUtils
class AccountEmailActivationFragment : BaseAccountEmailActivationFragment() {
    /**
     * Assigned only when the fetch returns a non-null document. It is lateinit, so reading it
     * earlier, for example from the privacy link, throws UninitializedPropertyAccessException.
     */
    protected lateinit var dataPrivacyDoc: MatchDataPrivacyDoc

    /**
     * Assigned in onCreateView and never cleared, so it keeps pointing at the last inflated view.
     */
    lateinit var binding: UserProfileHelper

    private val argsLazy = NavArgsLazy(AccountEmailActivationFragmentArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    val args: AccountEmailActivationFragmentArgs by argsLazy

    /**
     * Shows the overlay, disables both inputs and turns off the submit button by passing unchecked
     * terms and null credentials, so nothing can be submitted during the fetch.
     */
    private fun loadDataPrivacyDoc() {
        val b = binding
        b.progress.progressOverlay.show()
        updateSubmitButtonState(null, null, false)
        b.inputEmail.isEnabled = false
        b.inputPassword.isEnabled = false
        BackendHelper.fetchDataPrivacyDocs { doc: MatchDataPrivacyDoc? ->
            if (doc != null) {
                dataPrivacyDoc = doc
                b.progress.progressOverlay.hide()
                // The terms box is unchecked on every load, including a reload after
                // DATA_PRIVACY_DOCS_OUTDATED, so an earlier acceptance does not carry over to a
                // new document.
                b.checkboxTermsConditions.isChecked = false
                refreshSubmitButton()
                b.inputEmail.isEnabled = true
                b.inputPassword.isEnabled = true
                updateDataPrivacySection()
            } else {
                // A missing document leaves no way to accept terms, so the whole host activity is
                // closed.
                activity.finish()
            }
        }
    }

    protected fun submit() {
        val b = binding
        b.progress.progressOverlay.show()
        val email = b.inputEmail.text.toString()
        // An empty password becomes null, so "" is sent as null and "abc" as "abc". In
        // verification mode the hidden field is empty and null is sent.
        val password = b.inputPassword.text?.toString()
                ?.takeUnless { it.isEmpty() }
        BackendHelper.registerWithEmail(
            email,
            password
        ) { registerState: LoginStatus ->
            if (registerState == LoginStatus.OK) {
                // The profile is refreshed only on success, but setMatchState gets the status in
                // every case.
                BackendHelper.refreshProfile()
            }
            BackendHelper.setMatchState(registerState) { loginState: LoginStatus ->
                when (loginState) {
                    LoginStatus.OK -> {
                        // With verification, the entered email is passed to the token screen. In
                        // other modes the activity finishes with RESULT_OK so the caller sees a
                        // completed login.
                        if (AppGlobals.database.appSettings.loginMode == LoginMode.EMAIL_WITH_VERIFICATION) {
                            findNavController().navigate(
                                AccountEmailActivationDirections.actionToAccountToken(email)
                            )
                        } else {
                            activity.setResult(Activity.RESULT_OK)
                            activity.finish()
                        }
                    }
                    // The backend reports a newer document, so it is fetched again and the user
                    // has to accept it before resubmitting.
                    LoginStatus.DATA_PRIVACY_DOCS_OUTDATED -> loadDataPrivacyDoc()
                    else -> b.progress.progressOverlay.hide()
                }
            }
        }
    }

    /**
     * Opens the privacy document URL in a web view page titled with the normalized link text; open
     * so subclasses can show links differently.
     */
    protected open fun openLink(linkName: String, link: String) {
        pageManager
                .webViewPageItemBuilder
                .newUrlBuilder(link)
                .withTitle(StringUtils.normalize(linkName))
                .build()
                .displayPageWithoutRoot(HomeAsUpActivity_::class.java)
    }

    protected open fun updateDataPrivacySection() {
        val b = binding
        b.groupDataPrivacyAccept.show()
        // When tracking is on, the user must tick the checkbox, and each click re-runs the enable
        // rule. When it is off, the checkbox is hidden, the text is indented instead and
        // acceptance is implied.
        if (AppGlobals.database.appSettings.isTrackingEnabled) {
            b.checkboxTermsConditions.show()
            b.checkboxTermsConditions.setOnClickListener { refreshSubmitButton() }
            b.textDataPrivacyAccept.setPadding(0, 0, 0, 0)
            b.textDataPrivacyAccept.setText(StringIds.data_privacy_accept_checkbox_text)
        } else {
            b.checkboxTermsConditions.hide()
            val dp = 4
            val scale = resources.displayMetrics.density
            // Converts 4dp to pixels with rounding, for example density 2.75 gives 4 × 2.75 + 0.5
            // = 11.5, which becomes 11 px.
            val pixels = (dp * scale + 0.5f).toInt()
            b.textDataPrivacyAccept.setPadding(pixels, 0, 0, 0)
            b.textDataPrivacyAccept.setText(StringIds.data_privacy_accept_text)
        }
        b.groupDataPrivacyAccept.requestLayout()
        // Tapping the link opens the loaded document's URL, or an empty string if it has none.
        b.textDataPrivacyAccept.setLinkText("dataPrivacyLink", hasUnderline = false) { linkName: String ->
            openLink(
                linkName,
                dataPrivacyDoc.url.orEmpty()
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = UserProfileHelper.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        resumeHook()
        // When isCreated is true the document is fetched, and the callback refreshes the button
        // and the privacy section; otherwise both are re-evaluated from the current form.
        if (isCreated) {
            loadDataPrivacyDoc()
        } else {
            refreshSubmitButton()
            updateDataPrivacySection()
        }
    }

    private fun resumeHook() {
    }

    private fun refreshSubmitButton() {
        val email = binding.inputEmail.text.toString()
        // This yields "" rather than null for an empty field; the enable rule treats both as no
        // password through isNotEmpty.
        val password: String? = binding.inputPassword.text.toString()
        val termsChecked = binding.checkboxTermsConditions.isChecked
        updateSubmitButtonState(email, password, termsChecked)
    }

    /**
     * Enabled only when all three hold: the terms are checked or tracking is off, the mode is
     * EMAIL_WITH_VERIFICATION or the password is non-empty, and the email is valid. For example,
     * with tracking on and the box unchecked the button stays disabled whatever is typed.
     */
    private fun updateSubmitButtonState(email: String?, password: String?, termsChecked: Boolean) {
        val appSettings = AppGlobals.database.appSettings
        val enable = ((termsChecked || !appSettings.isTrackingEnabled)
                && (appSettings.loginMode == LoginMode.EMAIL_WITH_VERIFICATION
                || (password?.isNotEmpty() == true))
                && AppUtils.isValidEmail(email))

        binding.btnSubmit.isEnabled = enable
        // A disabled button is dimmed to 40% opacity as well as made unclickable.
        binding.btnSubmit.alpha = if (enable) 1f else 0.4f
    }

    override fun getToolbarTitleResId(): Int {
        return StringIds.account_email_activation_title
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val accountEmail = args.accountEmail
        // If the backend is already waiting for a token and an email was passed in, skip straight
        // to token entry.
        if (BackendHelper.getLoginState() == ActivationState.ENTER_TOKEN && accountEmail != null) {
            findNavController().navigate(
                AccountEmailActivationDirections.actionToAccountToken(accountEmail)
            )
        }

        // One watcher is shared by both fields so each keystroke re-runs the enable rule; the
        // password field gets it only in the non-verification branch.
        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) =
                refreshSubmitButton()

            override fun afterTextChanged(s: Editable?) = Unit
        }

        val b = binding
        b.inputEmail.addTextChangedListener(textWatcher)
        // The text is set after the watcher is attached, so a prefilled email already runs the
        // enable check.
        b.inputEmail.setText(accountEmail)
        b.btnSubmit.setOnClickListener { submit() }
        b.resetPasswordText.setOnClickListener {
            val url = AppUtils.resString2(StringIds.reset_password_url)
            val link = pageManager.externalLinkPageItemBuilder.withUrl(url).build()
            link.displayPage()
        }
        val loginMode = AppGlobals.database.appSettings.loginMode
        when (loginMode) {
            // Email-only mode uses no password, so Done on the email field submits, but only while
            // the button is enabled.
            LoginMode.EMAIL_WITH_VERIFICATION -> {
                b.inputLayoutEmail.hint = AppUtils.resString2(StringIds.email_hint_with_verification)
                b.inputEmail.imeOptions = EditorInfo.IME_ACTION_DONE

                b.inputEmail.setOnEditorActionListener { _, actionId, _ ->
                    if (actionId == EditorInfo.IME_ACTION_DONE && b.btnSubmit.isEnabled) {
                        b.btnSubmit.performClick()
                        true
                    } else {
                        false
                    }
                }
                b.inputLayoutPassword.hide()
                b.resetPasswordText.hide()
            }
            else -> {
                // In password modes, Next moves from email to password, and Done on the password
                // field submits when the button is enabled.
                b.inputLayoutEmail.hint = AppUtils.resString2(StringIds.email_hint)
                b.inputEmail.imeOptions = EditorInfo.IME_ACTION_NEXT

                b.inputPassword.setOnEditorActionListener { _, actionId, _ ->
                    if (actionId == EditorInfo.IME_ACTION_DONE && b.btnSubmit.isEnabled) {
                        b.btnSubmit.performClick()
                        true
                    } else {
                        false
                    }
                }
                b.inputPassword.addTextChangedListener(textWatcher)

                b.inputLayoutPassword.show()
                b.resetPasswordText.show()
            }
        }
    }
}
