/*
 * Round-trips a CalendarEntry with one declined participation through an Intent extra and a
 * Parcel, the way an activity result carries it, and checks that the entry and its participations
 * come back equal. The plain Application in the config gives real Parcel and Intent behaviour
 * without the app's own application class.
 */
package de.elmenex.messeapp.core.business.domain.model.appsync

import android.app.Application
import android.content.Intent
import de.elmenex.messeapp.core.tools.LinkType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CalendarEntryParcelTest {

    @Test
    fun savedAppointmentHandedBackThroughAnIntentKeepsItsInvitees() {
        val invitee = User("u2", "Bob", null)
        val entry = CalendarEntry(
            "e1", "Meeting", null, true,
            Location("Hall 5", LinkType.HALL_LINK, "hall5"),
            Date(1_000), Date(2_000), User("u1", "Ada", "https://img.example/ada.png")
        ).apply {
            participations = listOf(CalendarEntryParticipation("p1", CalendarEntryParticipationStatus.DECLINED, invitee))
        }

        // The edit page's activity hands the saved entry back in its result intent.
        val intent = Intent().putExtra("entry", entry)
        val parcel = android.os.Parcel.obtain()
        intent.writeToParcel(parcel, 0)
        // Writing left the position at the end of the data, so reading must start again at 0.
        parcel.setDataPosition(0)
        val back = Intent.CREATOR.createFromParcel(parcel).getParcelableExtra<CalendarEntry>("entry")!!
        parcel.recycle()

        assertEquals(entry, back)
        // Participations are assigned after construction in apply, so they are compared on their
        // own as well as through the whole entry.
        assertEquals(entry.participations, back.participations)
    }
}
