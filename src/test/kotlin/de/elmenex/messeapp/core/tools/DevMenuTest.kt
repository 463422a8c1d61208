package de.elmenex.messeapp.core.tools

import android.content.DialogInterface
import android.os.Looper
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import de.elmenex.imm.AppHost
import de.elmenex.messeapp.core.R
import de.elmenex.messeapp.core.activities.CoreMainActivity_
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Job 30: seven taps, the dev code, then the environment dialog's "Settings" opens the dev settings page. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class DevMenuTest {

    @Test
    fun sevenTapsAndTheDevCodeLeadToTheSettingsPage() {
        val host = AppHost()
        host.start(CoreMainActivity_::class.java)
        val taps = DevMenuClickListener(false)
        repeat(7) { taps.onClick(null) }

        val codeDialog = ShadowDialog.getLatestDialog() as AlertDialog
        codeDialog.findViewById<EditText>(R.id.dev_code_input)!!.setText("102030")
        codeDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val environmentDialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(environmentDialog !== codeDialog && environmentDialog.isShowing)
        environmentDialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        host.settle()

        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("Settings", "General", "Debug mode", "Failing updates")))
    }
}
