package app.stops

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.TimePicker
import androidx.appcompat.app.AlertDialog
import de.elmenex.imm.AppHost
import de.elmenex.imm.ContentServerRule
import de.elmenex.messeapp.core.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.AfterClass
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.util.TimeZone

/** The stop page the home registers ("stopMesseDeutz", stop 41; in My fair's public transport menu) lists the operator's departures there, from now or from the time picked. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class StopDeparturesTest {

    @Test
    fun stopPageListsTheDeparturesServedForItsStop() {
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin")) // a device at the fair, in the timetable's zone
        val host = AppHost()
        host.start()
        host.tap("My fair")
        host.tap("Public transport")
        host.tap("Fair North Station")

        val texts = host.texts()
        // the lines of stop 41 head for these; "North Gate" is served at stop 42 only
        assertTrue(texts.toString(), texts.any { it in listOf("Airport", "Riverside", "West Park", "University", "Central Station", "Lakeside") })
        assertFalse(texts.toString(), "North Gate" in texts)

        // a departure time picked in the stop page's time dialog (23:55 today) lists the departures from then on: the S6's after midnight
        host.activity!!.findViewById<View>(R.id.departure_time_container).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<TimePicker>(R.id.time_picker)!!.apply { hour = 23; minute = 55 }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        host.settle()
        val picked = host.texts()
        val title = picked.indexOfFirst { it.endsWith("11:55 PM") }
        val departures = picked.drop(title + 1).filter { Regex("\\d{1,2}:\\d{2} [AP]M").matches(it) }
        assertEquals(picked.toString(), "12:10 AM", departures.firstOrNull())
    }

    companion object {
        @ClassRule @JvmField val server = ContentServerRule()

        @AfterClass @JvmStatic fun deviceZoneBack() = TimeZone.setDefault(null)
    }
}
