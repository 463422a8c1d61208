/*
 * A sealed set of calendar list events passed to the view model: load and refresh.
 */
package app.calendarlist

sealed class CalendarListEvent {
    object LoadEvent : CalendarListEvent()

    object RefreshEvent : CalendarListEvent()
}
