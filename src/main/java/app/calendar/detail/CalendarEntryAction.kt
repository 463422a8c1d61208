package app.calendar.detail

import de.elmenex.messeapp.core.business.domain.model.appsync.CalendarEntry
import de.elmenex.messeapp.core.business.domain.model.appsync.CalendarEntryParticipationStatus

sealed class CalendarEntryAction {
    data class UpdateParticipationStatus(val status: CalendarEntryParticipationStatus) :
        CalendarEntryAction()

    object DeleteCalendarEntry : CalendarEntryAction()

    data class UpdateCalendarEntry(val calendarEntry: CalendarEntry) : CalendarEntryAction()
}
