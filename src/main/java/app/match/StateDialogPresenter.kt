/*
 * Turns login states into modal alert dialogs. submit maps a LoginStatus to a title and message
 * resource pair, builds the dialog with createDialogBuilder and shows it with showDialog, which
 * hands control back to the caller's callback once the user confirms or cancels. OK skips the
 * dialog and calls back at once, and load shows a fixed loading notice the same way.
 */
package app.match

import androidx.appcompat.app.AlertDialog
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.R
import de.elmenex.messeapp.core.tools.AppUtils
import javax.inject.Inject

open class StateDialogPresenter @Inject constructor() : LoginHandler {

    /**
     * The same callback is wired to the OK button and to cancellation, so cancelling the dialog
     * still continues the caller's flow; with a null runnable the dialog just closes.
     */
    private fun showDialog(builder: AlertDialog.Builder, runnable: (() -> Unit)?) {
        builder.setPositiveButton(android.R.string.ok) { _, _ ->
            //handler is called in any case!
            runnable?.invoke()
        }.setOnCancelListener {
            runnable?.invoke()
        }.show()
    }

    override fun submit(state: LoginStatus, runnable: ((LoginStatus) -> Unit)?) {
        val titleRes: Int
        val messageRes: Int

        // OK needs no notice, so the callback runs right away and no dialog is built.
        if (state == LoginStatus.OK) {
            runnable?.invoke(state)
            return
        } else if (state == LoginStatus.DATA_PRIVACY_DOCS_OUTDATED) {
            titleRes = R.string.label_data_privacy_docs_updated_title
            messageRes = R.string.label_data_privacy_docs_updated_message
        } else if (state == LoginStatus.MATCH_REGISTRATION_NOT_ALLOWED) {
            titleRes = R.string.label_match_allowed_denied
            messageRes = R.string.label_match_allow_denied_message
        } else if (state == LoginStatus.WRONG_TOKEN) {
            titleRes = R.string.empty_login_token
            messageRes = R.string.wrong_login_token
        } else if (state == LoginStatus.WRONG_EMAIL_OR_PASSWORD){
            titleRes = R.string.wrong_email_or_password
            messageRes = R.string.wrong_email_or_password_2
        } else if (state == LoginStatus.INTERNAL_ERROR) {
            titleRes = R.string.server_error
            messageRes = R.string.error_occured
        } else {
            titleRes = 0
            messageRes = 0
        }
        // The callback gets the original state, so the caller can tell which notice was shown: for
        // example, WRONG_TOKEN shows empty_login_token over wrong_login_token and then passes
        // WRONG_TOKEN on.
        val dialogBuilder = createDialogBuilder(titleRes, messageRes)
        showDialog(dialogBuilder) { runnable?.invoke(state) }
    }

    /**
     * Builds the dialog but does not show it. The message goes through
     * AppUtils.resStringWithReferences rather than setMessage(int), and the context comes from the
     * global database's context provider.
     */
    protected fun createDialogBuilder(title: Int, message: Int): AlertDialog.Builder {
        return AlertDialog.Builder(AppGlobals.database.contextProvider().context)
                .setTitle(title)
                .setMessage(AppUtils.resStringWithReferences(message))
                .setIconAttribute(android.R.attr.alertDialogIcon)
    }

    /**
     * Shows a loading notice and runs runnable, if given, once the user confirms or cancels it.
     */
    override fun load(runnable: (() -> Unit)?) {
        val title = R.string.category_title_milestone_1
        val message = R.string.label_data_is_loading

        val alertDialog = createDialogBuilder(title, message)


        showDialog(alertDialog, runnable)
    }
}
