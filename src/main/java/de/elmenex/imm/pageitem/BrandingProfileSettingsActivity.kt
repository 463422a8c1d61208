/*
 * Builds a profile settings screen with a section that links to the terms screen and opens a
 * change-password dialog. Three watchers on the dialog's fields call validatePasswords through
 * updateSubmitState, which enables the submit button only for an OK result and shows a mismatch or
 * unchanged error. Submitting passes the current and new password to postChangePassword. That
 * method shows the progress overlay and runs the Gigya change inside a coroutine. Success or
 * failure each ends in an alert, and only tapping that alert's OK button hides the overlay again.
 * The screen's logout hook logs the Gigya session out and only logs the result.
 */
package de.elmenex.imm.pageitem

import android.content.DialogInterface
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import app.extensions.hide
import app.extensions.show
import com.gigya.android.sdk.GigyaCallback
import com.gigya.android.sdk.api.GigyaApiResponse
import com.gigya.android.sdk.network.GigyaError
import databinding.DialogChangePasswordBinding
import de.elmenex.imm.R
import de.elmenex.imm.gigya.awaitChangePassword
import de.elmenex.imm.gigya.getKoelnGigyaInstance
import de.elmenex.messeapp.core.tools.AppUtils
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.androidannotations.annotations.EActivity
import org.androidannotations.annotations.ViewById

@EActivity
open class BrandingProfileSettingsActivity : PageActivityBase() {

    enum class PasswordCheckResult{
        INPUT_MISSING,
        REPEAT_PASSWORD_WRONG,
        NEW_PASSWORD_NOT_CHANGED,
        OK,
    }

    /**
     * Routes every launch in this activity through the MainScope below, so coroutine bodies run on
     * the main thread and may touch views directly.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    @ViewById(resName = "profile_sections_container")
    protected lateinit var profilesContainer: ViewGroup

    @ViewById(resName = "progressLayout")
    protected lateinit var progressOverlay: View

    private val scope = MainScope()

    companion object{

        // Checks run in a fixed order, so the first failing rule wins. For example, cur "a", new
        // "b", rep "" gives INPUT_MISSING rather than a mismatch. Cur "a", new "a", rep "a" gives
        // NEW_PASSWORD_NOT_CHANGED.
        private fun validatePasswords(binding: DialogChangePasswordBinding) : PasswordCheckResult {
            val cur = binding.inputCurrentPassword.text.toString()
            val new = binding.inputNewPassword.text.toString()
            val rep = binding.inputRepeatPassword.text.toString()

            if (arrayOf( cur, new, rep ).any { it.isEmpty() }) {
                return PasswordCheckResult.INPUT_MISSING
            }
            if(new != rep){
                return PasswordCheckResult.REPEAT_PASSWORD_WRONG
            }
            if(new == cur){
                return PasswordCheckResult.NEW_PASSWORD_NOT_CHANGED
            }
            return PasswordCheckResult.OK
        }

        // Called after every keystroke in any of the three fields. INPUT_MISSING disables the
        // button but leaves the error empty, so no error shows while the user is still filling in
        // the fields.
        private fun updateSubmitState(button: Button, binding: DialogChangePasswordBinding) {
            val validateResult = validatePasswords(binding)
            button.isEnabled = validateResult == PasswordCheckResult.OK
            binding.errorView.error = null
            when(validateResult){
                PasswordCheckResult.REPEAT_PASSWORD_WRONG -> {
                    binding.errorView.error = AppUtils.resString2(R.string.fragment_match_profile_section_changepassword_error_repeat_wrong)
                }
                PasswordCheckResult.NEW_PASSWORD_NOT_CHANGED -> {
                    binding.errorView.error = AppUtils.resString2(R.string.fragment_match_profile_section_changepassword_error_password_not_changed)
                }
                else -> {
                    binding.errorView.error = null
                }
            }
        }
    }

    override fun onViewsBound() {
        super.onViewsBound()

        // Inflated with attachToRoot false so the container's layout params apply while the click
        // listeners are wired before the view is added.
        val profileKoeln = layoutInflater.inflate(R.layout.profile_section_koeln, profilesContainer, false)

        val conditions = profileKoeln.findViewById<View>(R.id.text_conditions)
        val changePassword = profileKoeln.findViewById<View>(R.id.text_change_password)

        conditions.setOnClickListener { this.openTermsConditions(it) }
        changePassword.setOnClickListener { this.onChangePasswordClicked(it) }

        profilesContainer.addView(profileKoeln)
    }

    private fun openTermsConditions(v: View){
        // Targets the underscore subclass generated by AndroidAnnotations for the @EActivity
        // class, which is the class that performs the view binding.
        val i = Intent(this, KoelnTermsAndConditionsActivity_::class.java)
        startActivity(i)
    }

    private fun onChangePasswordClicked(v: View){
        showChangePasswordDialog()
    }

    private fun postChangePassword(currentPassword: String, newPassword: String){
        val errorHandler = ErrorHandler()
        // An exception from awaitChangePassword skips the success dialog and reaches errorHandler.
        // In both cases the overlay stays visible until the user dismisses the resulting alert.
        launch(errorHandler) {

            progressOverlay.show()

            val instance = getKoelnGigyaInstance()
            instance.awaitChangePassword(currentPassword, newPassword)

            AlertDialog.Builder(this@BrandingProfileSettingsActivity)
                .setTitle(R.string.fragment_match_profile_section_changepassword)
                .setMessage(R.string.fragment_match_profile_section_changepassword_success_msg)
                .setPositiveButton(R.string.dialog_ok) { _, _ -> progressOverlay.hide() }
                .show()

        }
    }

    /**
     * An inner class so it can build the alert with the activity as context. It is keyed as the
     * CoroutineExceptionHandler element so launch uses it for uncaught failures.
     */
    private inner class ErrorHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {

            Log.e("BrandingProfileSettings", "error in coroutine scope", exception)
            AlertDialog.Builder(this@BrandingProfileSettingsActivity)
                .setTitle(R.string.fragment_match_profile_section_changepassword)
                .setMessage(exception.message)
                .setIcon(R.drawable.ic_icon_failed)
                .setPositiveButton(R.string.dialog_ok, ErrorDialogListener(this@BrandingProfileSettingsActivity))
                .show()
        }
    }

    /**
     * Holds the activity explicitly because a nested class has no outer reference. Its only job is
     * to hide the overlay left by postChangePassword.
     */
    private class ErrorDialogListener(private val activity: BrandingProfileSettingsActivity) : DialogInterface.OnClickListener{
        override fun onClick(dialog: DialogInterface, which: Int) {
            activity.progressOverlay.hide()
        }
    }

    private fun showChangePasswordDialog(){
        val dialogBinding = DialogChangePasswordBinding.inflate(layoutInflater)
        val dlg = AlertDialog.Builder(this)
            .setTitle(R.string.fragment_match_profile_section_changepassword)
            .setView(dialogBinding.root)
            .setPositiveButton(R.string.fragment_match_profile_section_changepassword_submit) { dialog, which ->
                submitChangePassword(dialogBinding, dialog, which)
            }
            .setNegativeButton(R.string.dialog_cancel) { dialog, which -> onCancelClicked(dialog, which) }
            .create()

        // getButton returns the positive button only after show() has built the dialog, so this
        // call must come first.
        dlg.show()

        val dlgSubmit = dlg.getButton(AlertDialog.BUTTON_POSITIVE)
        // Starts disabled because all three fields are empty, which validatePasswords reports as
        // INPUT_MISSING.
        dlgSubmit.isEnabled = false

        dialogBinding.inputCurrentPassword.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }

            override fun afterTextChanged(s: Editable?) {
                updateSubmitState(dlgSubmit, dialogBinding)
            }
        })

        dialogBinding.inputNewPassword.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }

            override fun afterTextChanged(s: Editable?) {
                updateSubmitState(dlgSubmit, dialogBinding)
            }
        })

        dialogBinding.inputRepeatPassword.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }

            override fun afterTextChanged(s: Editable?) {
                updateSubmitState(dlgSubmit, dialogBinding)
            }
        })
    }

    /**
     * Runs from the positive button, which AlertDialog dismisses by itself. No revalidation is
     * done here because the button is enabled only while validatePasswords returns OK.
     */
    private fun submitChangePassword(
        binding: DialogChangePasswordBinding,
        dialog: DialogInterface,
        which: Int
    ) {
        val cur = binding.inputCurrentPassword.text.toString()
        val new = binding.inputNewPassword.text.toString()
        postChangePassword(cur, new)
    }

    private fun onCancelClicked(dialog: DialogInterface, which: Int) {
        // the dialog is dismissed without further action
    }

    private class LogoutCallback : GigyaCallback<GigyaApiResponse>(){
        override fun onError(event: GigyaError?) {
            Log.i("BrandingProfileSettings", "Gigya logout error")
        }

        override fun onSuccess(obj: GigyaApiResponse?) {
            Log.i("BrandingProfileSettings", "Gigya logout success")
        }
    }

    /**
     * Overriding this hook makes it log out of the Gigya instance. LogoutCallback only logs the
     * outcome, so failures have no visible effect.
     */
    override fun saveLoginScreenLastDisplayTime() {
        getKoelnGigyaInstance().logout(LogoutCallback())
    }
}
