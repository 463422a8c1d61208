package de.elmenex.messeapp.core.business.domain.model.appsync

/** The current user's participation in a calendar entry, with the entry itself. */
data class UserCalendarEntryParticipation(
    val calendarEntry: CalendarEntry,
    val id: String,
    val status: CalendarEntryParticipationStatus,
    val user: User
)
