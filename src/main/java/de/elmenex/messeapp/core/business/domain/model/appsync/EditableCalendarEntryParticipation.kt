package de.elmenex.messeapp.core.business.domain.model.appsync

/** An invitee on the edit page; a new invitee has no answer yet. */
data class EditableCalendarEntryParticipation(
    val user: User,
    val status: CalendarEntryParticipationStatus = CalendarEntryParticipationStatus.REQUESTED
)
