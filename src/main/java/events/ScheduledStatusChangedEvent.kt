package events

import java.util.Date

/** Posted when the scheduled (calendar) status of an item changed; date is the changed topic day, if one. */
class ScheduledStatusChangedEvent(val date: Date? = null)
