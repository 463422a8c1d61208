/*
 * Declares the call that HiltInjectableFragment.inject() makes on its component to inject a
 * SearchableListFragment.
 */
package app.calendarlist;

public interface ListFragmentInjector {
    void injectListFragment(SearchableListFragment fragment);
}
