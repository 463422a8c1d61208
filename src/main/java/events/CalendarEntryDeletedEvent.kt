package events

/**
 * Posted when an appointment was deleted; id is the deleting user's participation in it.
 */
class CalendarEntryDeletedEvent(val id: String)
