package events

import de.elmenex.messeapp.core.business.domain.model.appsync.CalendarEntry

/**
 * Posted when the organizer saved an edited appointment.
 */
class CalendarEntryUpdatedEvent(val calendarEntry: CalendarEntry)
