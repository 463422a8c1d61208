/*
 * Implements a hidden developer menu that opens after seven taps on a view, each sequence limited
 * to a short time window. In a dev environment the taps open the environment chooser directly.
 * Otherwise a code dialog comes first, and only a matching code leads on to the chooser. Picking a
 * different environment saves it to preferences, records a problem with the update manager and
 * restarts the process. The chooser's neutral button opens the app settings page instead.
 */
package de.elmenex.messeapp.core.tools

import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.jakewharton.processphoenix.ProcessPhoenix
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.R
import de.elmenex.messeapp.core.activities.BaseActivity2
import app.update.UpdateManager

class DevMenuClickListener(private val debugEnabled: Boolean) : View.OnClickListener {

    /**
     * Time of the first tap in the current sequence, not of the latest tap, so the window is
     * measured from where the sequence began.
     */
    private var lastClickTime = 0L
    private var clickCount = 0

    override fun onClick(view: View?) {
        val timePassed = System.currentTimeMillis() - lastClickTime
        // A sequence expires 3000 ms after its first tap. For example, with taps at 0, 500 and so
        // on up to 3500 ms, the tap at 3500 ms starts a new sequence with a count of 1.
        if (clickCount == 0 || timePassed > 3000) {
            lastClickTime = System.currentTimeMillis()
            clickCount = 0
        }

        clickCount++

        if (clickCount == 7) {
            // Both values are reset so that an eighth tap starts a fresh sequence rather than
            // continuing this one.
            clickCount = 0
            lastClickTime = 0

            if (AppGlobals.instance.isDevEnvironment) {
                showEnvironmentDialog()
            } else {
                showDevCodeDialog()
            }
        }
    }

    private fun showDevCodeDialog() {
        // Without a current activity there is nothing to host the dialog, so the taps are silently
        // consumed.
        val activity = AppGlobals.entryPoint.activityHolder.activity ?: return

        val dialogView: View = LayoutInflater.from(activity).inflate(R.layout.dialog_dev_code, null)
        val editText: TextView = dialogView.findViewById(R.id.dev_code_input)
        // The password variation is OR-ed into the existing input type, so the entry is masked and
        // the layout's other input flags are kept.
        editText.inputType = editText.getInputType() or InputType.TYPE_TEXT_VARIATION_PASSWORD
        editText.hint = "Enter dev code"

        val dialog = AlertDialog.Builder(activity)
            .setTitle("Dev code")
            .setView(dialogView)
            .setPositiveButton(R.string.ok) { di, i ->
                val enteredDevCode = editText.text.toString()
                // A wrong code simply closes the dialog, with no message and no retry.
                if ("102030" == enteredDevCode) {
                    showEnvironmentDialog()
                }
            }
            .setNegativeButton(android.R.string.cancel, { _, _ -> })
            .create()

        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    private fun showEnvironmentDialog() {
        // The "dev" option is listed only when the app is already in the dev environment.
        val environments = if (AppGlobals.instance.isDevEnvironment) {
            arrayOf("dev","integration", "staging", "live")
        } else {
            arrayOf("integration", "staging", "live")
        }
        val activity = AppGlobals.entryPoint.activityHolder.activity ?: return

        val dialogView = activity.layoutInflater.inflate(R.layout.dialog_environment_select, null) as LinearLayout
        val environmentChooser = dialogView.findViewById<RadioGroup>(R.id.environment_radio_group)
        // The radio button matching the current environment is checked in advance.
        ViewUtils.bindRadioButtons(environmentChooser, environments, AppUtils.getEnvironment())

        val builder = AlertDialog.Builder(activity)
            .setTitle(R.string.environment_select_title)
            .setView(dialogView)
            .setPositiveButton(R.string.ok) { _, _ -> applyEnvironmentSelection(environmentChooser, activity) }
            .setNegativeButton(R.string.cancel, { _, _ -> })

        builder.setNeutralButton("Settings") { di, i -> openSettingsPage() }

        val dialog = builder.create()

        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    private fun applyEnvironmentSelection(environmentChooser: RadioGroup, activity: BaseActivity2) {
        val selectedButton = environmentChooser.findViewById<RadioButton>(environmentChooser.checkedRadioButtonId)
        // The visible label of the checked button is the environment name that gets stored.
        val selectedEnvironment = selectedButton.text.toString()

        // Choosing the current environment again changes nothing and causes no restart.
        if (selectedEnvironment != AppUtils.getEnvironment()) {
            // commit() writes synchronously, so the new value is on disk before the process
            // restart below.
            AppUtils.getPreferences().edit().putString("environment", selectedEnvironment).commit()
            AppGlobals.entryPoint.getUpdateManager().addProblem(UpdateManager.Problem.ENVIRONMENT_INVALID)
            // restarts the app so the new environment takes effect
            ProcessPhoenix.triggerRebirth(activity)
        }
    }

    private fun openSettingsPage() {
        val settingsPage = AppGlobals.entryPoint.pageManager().appSettingsPageItemBuilder.build()
        settingsPage.displayPage()
    }
}
