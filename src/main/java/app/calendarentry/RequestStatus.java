/*
 * Request states; CalendarEntryFragment_ passes one through its fragment arguments as the initial
 * tab.
 */
package app.calendarentry;

public enum RequestStatus {
    ACCEPTED,
    REQUESTED,
    DECLINED
}
