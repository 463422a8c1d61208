/*
 * Injection entry point that InjectablePagerFragment.inject() calls; it is typed to the
 * CalendarEntryFragment_ subclass.
 */
package app.calendarentry;

public interface RequestsFragmentInjector {
    void injectRequests(CalendarEntryFragment_ requestsFragment);
}
