package app.stopevents;

/**
 * The fragment component's injection of the stop departures page (its Hilt base, BaseFragment, calls it).
 */
public interface StopEventsFragmentInjector {
    void injectStopEventsFragment(StopEventsFragment fragment);
}
