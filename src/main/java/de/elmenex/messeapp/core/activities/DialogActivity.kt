package de.elmenex.messeapp.core.activities

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.tools.AppUtils

/**
 * Shows a modal alert dialog in its own activity and passes the clicked button
 * (POSITIVE, NEGATIVE or NEUTRAL) to the pending listener after the activity has stopped.
 */
class DialogActivity : AppCompatActivity() {
    public enum class DialogButton {
        POSITIVE, NEGATIVE, NEUTRAL
    }

    /**
     * Fluent builder for title/message, yes/no option and the listener for the dialog result
     */
    class Builder {
        private val extras = Bundle()

        /**
         * Set the message
         */
        fun setMessage(message: String): Builder {
            extras.putString("modalDialogActivity_message", message)
            return this
        }

        /**
         * Set the text for the negative button
         */
        fun setNoOptionText(noOptionText: String): Builder {
            extras.putString("modalDialogActivity_no_option_text", noOptionText)
            return this
        }

        /**
         * Set the title
         */
        fun setTitle(title: String): Builder {
            extras.putString("modalDialogActivity_title", title)
            return this
        }

        /**
         * Set the text for the positive button
         */
        fun setYesOptionText(yesOptionText: String): Builder {
            extras.putString("modalDialogActivity_yes_option_text", yesOptionText)
            return this
        }

        /**
         * Set the listener that gets the clicked button
         */
        fun setButtonListener(buttonListener: ((DialogButton) -> Unit)): Builder {
            DialogActivity.setListener(buttonListener)
            return this
        }

        /**
         * Show the dialog, unless the App is in background and showing is not forced.
         */
        fun show(force: Boolean) {
            if (force || !AppGlobals.instance.isFromBackground) {
                val ctx = AppGlobals.database.getContextProvider().context

                val intent = Intent(ctx, DialogActivity::class.java)
                intent.putExtras(extras)
                ctx.startActivity(intent)
            } else {
                Log.i("DialogActivity", "Dialog discarded because App is in background")
            }
        }

        /**
         * Set if this is a yes/no or ok option
         */
        fun setYesNoOption(yesNoOption: Boolean): Builder {
            extras.putBoolean("modalDialogActivity_yes_no_option", yesNoOption)
            return this
        }

        /**
         * Set if the standard alert icon should be shown
         */
        fun setAlert(alert: Boolean): Builder {
            extras.putBoolean("modalDialogActivity_is_alert", alert)
            return this
        }

        /**
         * Set the text for the negative button
         */
        fun setNoOptionTextRes(@StringRes noOptionTextStringRes: Int): Builder {
            return setNoOptionText(AppUtils.resString2(noOptionTextStringRes))
        }

        /**
         * Set the title
         */
        fun setTitleRes(@StringRes titleResId: Int): Builder {
            return setTitle(AppUtils.resString2(titleResId))
        }

        /**
         * Set the text for the positive button
         */
        fun setYesOptionTextRes(@StringRes yesOptionTextStringRes: Int): Builder {
            return setYesOptionText(AppUtils.resString2(yesOptionTextStringRes))
        }

        fun show() {
            show(false)
        }
    }

    private lateinit var dialog: Dialog
    private var result: DialogButton? = null

    private fun createDialog(title: String, message: String): AlertDialog {
        val builder = AlertDialog.Builder(this)

        if (this.intent.getBooleanExtra("modalDialogActivity_is_alert", false)) {
            builder.setIconAttribute(android.R.attr.alertDialogIcon)
        }

        builder
            .setTitle(title)
            .setMessage(message)

        if (this.intent.getBooleanExtra("modalDialogActivity_yes_no_option", false)) {
            val yesOpt = this.intent.getStringExtra("modalDialogActivity_yes_option_text") ?:
                AppUtils.resString2(android.R.string.ok)
            val noOpt = this.intent.getStringExtra("modalDialogActivity_no_option_text") ?:
                AppUtils.resString2(android.R.string.cancel)

            builder.setPositiveButton(yesOpt) { di: DialogInterface, i: Int -> onPositiveClicked(di, i) }
            builder.setNegativeButton(noOpt) { di: DialogInterface, i: Int -> onNegativeClicked(di, i) }
        } else {
            builder.setNeutralButton(android.R.string.ok) { di: DialogInterface, i: Int -> onNeutralClicked(di, i) }
        }

        return builder.create()
    }

    override fun onBackPressed() {
        // back is ignored, the dialog can only be closed with its buttons
    }

    override fun onPause() {
        super.onPause()
        resumed = false
        overridePendingTransition(0, 0)
    }

    override fun onResume() {
        super.onResume()
        resumed = true

        val startExplicitely = intent.hasExtra("modalDialogActivity_title") || intent.hasExtra("modalDialogActivity_message")

        if (startExplicitely) {
            val title = intent.getStringExtra("modalDialogActivity_title") ?: ""
            val message = intent.getStringExtra("modalDialogActivity_message") ?: ""

            dialog = createDialog(title, message)
            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(false)
            dialog.show()

            intent.removeExtra("modalDialogActivity_title")
            intent.removeExtra("modalDialogActivity_message")
        }
    }

    override fun onStop() {
        super.onStop()

        // don't notify the listener immediately but later on the main looper
        Handler(mainLooper).post {
            notifyResult(this)
        }
    }

    private fun onNegativeClicked(di: DialogInterface, i: Int) {
        result = DialogButton.NEGATIVE
        finish()
    }

    private fun onNeutralClicked(di: DialogInterface, i: Int) {
        result = DialogButton.NEUTRAL
        finish()
    }

    private fun onPositiveClicked(di: DialogInterface, i: Int) {
        result = DialogButton.POSITIVE
        finish()
    }

    companion object {
        /**
         * Only one listener is kept; it is cleared once it has been notified of a result.
         */
        private var pendingListener: ((DialogButton) -> Unit)? = null

        private var resumed: Boolean = false

        val isResumed: Boolean get() {
            return resumed
        }

        private fun notifyResult(ctx: DialogActivity) {
            val result = ctx.result

            if (result != null) {
                pendingListener?.invoke(result)
                pendingListener = null
            }
        }

        fun setListener(listener: ((DialogButton) -> Unit)?) {
            pendingListener = listener
        }
    }
}
