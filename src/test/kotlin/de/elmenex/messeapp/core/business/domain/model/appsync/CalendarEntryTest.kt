/*
 * Plain JVM tests of the appsync calendar model. They cover an entry converted to its editable
 * form and back, the empty editable entry built from a profile, and the natural ordering of
 * conversations and messages. Only constructors, conversions and sorted() are exercised, so no
 * Android runner is used.
 */
package de.elmenex.messeapp.core.business.domain.model.appsync

import de.elmenex.messeapp.core.match.data.UserProfile
import de.elmenex.messeapp.core.tools.LinkType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.util.Date
import java.util.concurrent.TimeUnit

class CalendarEntryTest {

    private val organizer = User("u1", "Ada", null)
    private val invitee = User("u2", "Bob", "https://img.example/bob.png")

    @Test
    fun editingAnEntryKeepsItsInviteesAnswersAndPlace() {
        val entry = CalendarEntry(
            "e1", "Meeting", "Stand talk", false,
            Location("Hall 5", LinkType.HALL_LINK, "hall5"),
            Date(1_000), Date(2_000), organizer
        ).apply {
            participations = listOf(CalendarEntryParticipation("p1", CalendarEntryParticipationStatus.ACCEPTED, invitee))
        }

        // toEditable followed by toCalendarEntry is the round trip an edit performs; the place,
        // the description and the accepted participation must all survive it.
        val back = entry.toEditable().toCalendarEntry()

        assertEquals(entry, back)
        assertEquals(CalendarEntryParticipationStatus.ACCEPTED, back.participations.single().status)
        assertEquals(invitee, back.participations.single().user)
    }

    @Test
    fun newAppointmentIsOrganizedByTheProfileUserForAnHour() {
        val profile = UserProfile(id = "u1", displayName = "Ada")

        // The organizer is taken from the profile's id and display name; the profile has no
        // picture, so the organizer's third field is expected to be null.
        val entry = EditableCalendarEntry.emptyInstance(profile, listOf(EditableCalendarEntryParticipation(invitee)))

        assertNull(entry.id)
        assertEquals(User("u1", "Ada", null), entry.organizer)
        // The default span is one hour, so end minus start must be 3,600,000 ms.
        assertEquals(TimeUnit.HOURS.toMillis(1), entry.end.time - entry.start.time)
        assertEquals(CalendarEntryParticipationStatus.REQUESTED, entry.participations.single().status)
    }

    @Test
    fun conversationsAndMessagesSortNewestFirst() {
        fun conversation(id: String, at: Long?) =
            Conversation(id, ConversationType.PRIVATE, null, null, at?.let { Date(it) }, false, emptyList())

        // Dates 1,000, 3,000 and 2,000 sort to b, c, a, so the latest comes first; messages at
        // 2,000 and 1,000 likewise give m2 before m1.
        val conversations = listOf(conversation("a", 1_000), conversation("b", 3_000), conversation("c", 2_000)).sorted()
        val messages = listOf(Message("m2", "u1", "later", Date(2_000)), Message("m1", "u2", "first", Date(1_000))).sorted()

        assertEquals(listOf("b", "c", "a"), conversations.map { it.id })
        assertEquals(listOf("m2", "m1"), messages.map { it.id })
    }
}
