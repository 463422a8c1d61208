/*
 * Starts the main activity, saves and connects a profile, and creates three entries timed around
 * now through the AppSync client. It then loads the accepted entries under each time filter and
 * expects exactly one title each.
 */
package appointments

import app.match.BackendHelper
import appointments.LoadCalendarEntriesInteractor.CalendarEntryTimeFilter
import de.elmenex.imm.AppHost
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.activities.CoreMainActivity_
import de.elmenex.messeapp.core.business.domain.model.appsync.CalendarEntryParticipationStatus
import de.elmenex.messeapp.core.business.domain.model.appsync.EditableCalendarEntry
import de.elmenex.messeapp.core.match.data.UserProfile
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

/**
 * The rule for the appointment lists' time filters (LoadCalendarEntriesInteractor, which the lists page
 * through NOW, FUTURE, PAST): an appointment under way is NOW, one yet to start FUTURE, one that has ended PAST.
 */
@RunWith(RobolectricTestRunner::class)
class CalendarEntryTimeFilterTest {

    @Test
    fun eachAppointmentIsLoadedUnderTheFilterOfItsTime() {
        AppHost().start(CoreMainActivity_::class.java)
        val profiles = AppGlobals.database.userProfileHelper()
        val me = UserProfile(id = "u-me", firstName = "Mia", lastName = "Meyer", email = "mia@example.invalid")
        profiles.saveUserProfile(me)
        BackendHelper.setProfileConnected(true)
        val client = BackendHelper.getAppSyncClient()
        val now = System.currentTimeMillis()
        // One hour in milliseconds. Under way runs from now−1h to now+1h, to come from now+1h to
        // now+2h, and ended from now−3h to now−2h. At least an hour lies between now and every
        // start or end, so the seconds that pass before loading move no entry to another filter.
        val hour = 3_600_000L
        runBlocking {
            for ((title, start, end) in listOf(Triple("under way", now - hour, now + hour), Triple("to come", now + hour, now + 2 * hour),
                    Triple("ended", now - 3 * hour, now - 2 * hour))) {
                client.createCalendarEntry(EditableCalendarEntry.emptyInstance(me, emptyList()).copy(title = title, start = Date(start), end = Date(end)))
            }
        }
        val entries = LoadCalendarEntriesInteractor(client, profiles)
        fun titles(filter: CalendarEntryTimeFilter) = runBlocking {
            // The flow's first emission with data is taken, so any emissions before the data
            // arrives are skipped.
            entries.loadEntries(CalendarEntryParticipationStatus.ACCEPTED, filter, 100, null).first { it.data != null }
                .data!!.items.map { it.calendarEntry.title }
        }
        // Each list is compared exactly, so an entry matching two filters would fail one of these
        // checks.
        assertEquals(listOf("under way"), titles(CalendarEntryTimeFilter.NOW))
        assertEquals(listOf("to come"), titles(CalendarEntryTimeFilter.FUTURE))
        assertEquals(listOf("ended"), titles(CalendarEntryTimeFilter.PAST))
    }
}
