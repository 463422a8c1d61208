package app.calendarentry

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.match.LoginStatus
import de.elmenex.imm.AppHost
import de.elmenex.imm.ContentServerRule
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.activities.HomeAsUpActivity_
import de.elmenex.messeapp.core.presentation.appointments.edit.EditCalendarEntryViewModel
import de.elmenex.messeapp.core.presentation.appointments.edit.Event
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

/**
 * Appointments (job 21) as the app opens them: logged in, a new appointment saved from the edit
 * page (to the AppSync stand-in), then listed on the appointments page, both through the page
 * registry.
 */
@RunWith(RobolectricTestRunner::class)
class AppointmentsTest {

    @Test
    fun aSavedAppointmentIsListed() {
        val host = AppHost()
        host.start(HomeAsUpActivity_::class.java)
        assertEquals(LoginStatus.OK, host.logIn("anna.visitor@mail.invalid", "fair2022"))

        val pages = AppGlobals.database.pageManager()
        pages.editCalendarEntryPageItemBuilder.build().displayPage()
        host.settle()
        val edit = host.activity as FragmentActivity
        val entry = ViewModelProvider(edit)[EditCalendarEntryViewModel::class.java]
        entry.send(Event.TitleChanged("Stand meeting"))
        entry.send(Event.DateChanged(Date(System.currentTimeMillis() + 24 * 3600_000L)))
        entry.send(Event.SaveRequested)
        host.settle()

        pages.calendarEntryListsViewPagerPageItemBuilder.build().displayPage()
        host.settle()
        assertTrue(host.texts().toString(), host.texts().contains("Stand meeting"))
    }

    companion object {
        @ClassRule @JvmField val server = ContentServerRule()
    }
}
