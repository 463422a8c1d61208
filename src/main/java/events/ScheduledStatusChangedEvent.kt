package events

/** Posted when the scheduled (calendar) status of an item changed. */
class ScheduledStatusChangedEvent
