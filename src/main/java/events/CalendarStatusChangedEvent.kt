package events

/** Posted after the calendar app returned to a detail page, which then looks for the event it added. */
class CalendarStatusChangedEvent(val pageId: String?)
