package de.elmenex.messeapp.core.business.domain.model.appsync

/** One invitee of a calendar entry and the invitee's answer. */
data class CalendarEntryParticipation(
    val id: String,
    val status: CalendarEntryParticipationStatus,
    val user: User
)
