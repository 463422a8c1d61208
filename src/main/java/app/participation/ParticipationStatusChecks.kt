/*
 * Each check compares the participation's status to one CalendarEntryParticipationStatus constant
 * with ==, so at most one of the three is true for a given participation.
 */
package app.participation

import de.elmenex.messeapp.core.business.domain.model.appsync.CalendarEntryParticipationStatus
import de.elmenex.messeapp.core.business.domain.model.appsync.UserCalendarEntryParticipation

/**
 * The user's answer to an appointment invitation: accepted, declined, or not answered yet
 * (tentative).
 */
object ParticipationStatusChecks {

    fun isAccepted(participation: UserCalendarEntryParticipation): Boolean =
        participation.status == CalendarEntryParticipationStatus.ACCEPTED

    fun isDeclined(participation: UserCalendarEntryParticipation): Boolean =
        participation.status == CalendarEntryParticipationStatus.DECLINED

    /**
     * Tentative is checked as REQUESTED, an invitation that is still only requested.
     */
    fun isTentative(participation: UserCalendarEntryParticipation): Boolean =
        participation.status == CalendarEntryParticipationStatus.REQUESTED
}
