/*
 * Injection entry point that HiltPagerFragment.inject() calls; it receives the fragment as a
 * CalendarEntryFragment.
 */
package app.calendarentry;

public interface PagerFragmentInjector {
    void injectFragment(CalendarEntryFragment fragment);
}
