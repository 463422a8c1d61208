package events

import de.elmenex.messeapp.core.business.domain.model.appsync.CalendarEntryParticipationStatus

/**
 * Posted when the user answered an invitation: the participation with this id went from
 * previousStatus to newStatus.
 */
class CalendarEntryParticipationStatusChangedEvent(
    val id: String,
    val previousStatus: CalendarEntryParticipationStatus,
    val newStatus: CalendarEntryParticipationStatus,
)
