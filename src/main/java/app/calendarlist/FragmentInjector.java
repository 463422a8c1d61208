/*
 * Declares the one call that HiltFragment.inject() makes on its component to inject a
 * CalendarEntryListFragment.
 */
package app.calendarlist;

public interface FragmentInjector {
    void injectFragment(CalendarEntryListFragment fragment);
}
