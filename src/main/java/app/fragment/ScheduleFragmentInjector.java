package app.fragment;

/**
 * Component interface whose single method receives a RoutingFragment2 to inject.
 */
public interface ScheduleFragmentInjector {
    void injectScheduleFragment(RoutingFragment2 fragment);
}
