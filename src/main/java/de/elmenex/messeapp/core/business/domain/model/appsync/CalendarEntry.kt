package de.elmenex.messeapp.core.business.domain.model.appsync

import java.util.Date

/** An appointment of the AppSync backend; the organizer invited the participants. */
data class CalendarEntry(
    val id: String,
    val title: String,
    val description: String?,
    val isVirtual: Boolean,
    val location: Location?,
    val start: Date,
    val end: Date,
    val organizer: User
) {
    var participations: List<CalendarEntryParticipation> = emptyList()

    /** The form the edit page works on; the invitees keep their answers. */
    fun toEditable() = EditableCalendarEntry(
        id = id,
        title = title,
        description = description,
        start = start,
        end = end,
        location = location,
        virtual = isVirtual,
        organizer = organizer,
        participations = participations.map { EditableCalendarEntryParticipation(it.user, it.status) }
    )
}
