/*
 * Opens the developer menu through its tap listener and two dialogs, then turns on the Failing
 * updates switch on the dev settings page. It then runs a full data update and checks that the
 * served exhibitor o-aalto is absent from the store afterwards. The end of the update is detected
 * through a ResultSummaryEvent on the default EventBus, polled for up to two minutes of wall time.
 */
package de.elmenex.messeapp.core.tools

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import app.update.StatusSet
import de.elmenex.imm.AppHost
import de.elmenex.imm.ContentServerRule
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.R
import de.elmenex.messeapp.core.activities.CoreMainActivity_
import events.ResultSummaryEvent
import matchdata.ExhibitorStore
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowStatFs
import java.time.Duration

/** Seven taps, the dev code, then the environment dialog's "Settings" opens the dev settings page. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class DevMenuTest {

    @Test
    fun sevenTapsAndTheDevCodeLeadToTheSettingsPage() {
        val host = AppHost()
        host.start(CoreMainActivity_::class.java)
        val taps = DevMenuClickListener(false)
        // The listener is called directly with a null view, and seven calls bring up the code
        // dialog.
        repeat(7) { taps.onClick(null) }

        val codeDialog = ShadowDialog.getLatestDialog() as AlertDialog
        codeDialog.findViewById<EditText>(R.id.dev_code_input)!!.setText("102030")
        codeDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling the main looper runs whatever the positive click queued, so the next dialog
        // exists before getLatestDialog is read.
        shadowOf(Looper.getMainLooper()).idle()
        val environmentDialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(environmentDialog !== codeDialog && environmentDialog.isShowing)
        environmentDialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        host.settle()

        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("Settings", "General", "Debug mode", "Failing updates")))

        // with "Failing updates" on, the next data update stores none of the served feeds
        val settings = host.activity!!.findViewById<ViewGroup>(R.id.settings_container)
        // Rows are matched by their title text, and first throws if no row has that title.
        val row = settings.children.first { it.findViewById<TextView>(R.id.title)?.text == "Failing updates" }
        row.findViewById<View>(R.id.switch_toggle).performClick()
        // Robolectric's StatFs shadow then reports 1 shl 20 = 1,048,576 blocks in total for "/",
        // with 1 shl 19 = 524,288 free and available.
        ShadowStatFs.registerStats("/", 1 shl 20, 1 shl 19, 1 shl 19)
        AppGlobals.database.navigation.context = RuntimeEnvironment.getApplication()
        AppGlobals.database.topicManager.ensureSelectedTopic()
        var result: StatusSet? = null
        // EventBus finds the @Subscribe method on this object's class by reflection, and the
        // handler keeps the summary the update posts.
        val results = object {
            @Subscribe
            fun onResult(event: ResultSummaryEvent) { result = event.summary }
        }
        EventBus.getDefault().register(results)
        assertTrue(AppGlobals.database.updateManager.startFullUpdateQuietly())
        val end = System.nanoTime() + Duration.ofMinutes(2).toNanos()
        // Polls until the summary arrives or two minutes pass; on timeout result stays null and
        // the check below fails.
        while (result == null && System.nanoTime() < end) host.settle(Duration.ofSeconds(5), Duration.ofMillis(500))
        // Unregistering before the assertions keeps the subscriber off the default bus even when
        // one of them fails.
        EventBus.getDefault().unregister(results)
        assertTrue(result != null)
        val exhibitors = ExhibitorStore.builder().build()
        // A null here means the exhibitor from the served feed was not stored; the store is closed
        // afterwards.
        assertNull(exhibitors.findByRealmId("o-aalto"))
        exhibitors.close()
    }

    companion object {
        /**
         * One content server is started for the whole class and stopped after its last test.
         */
        @ClassRule @JvmField val server = ContentServerRule()
    }
}
