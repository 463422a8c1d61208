package app.fragment;

/**
 * Component interface whose single method receives a ScheduleFragment to inject.
 */
public interface ScheduleFragmentInjector {
    void injectScheduleFragment(ScheduleFragment fragment);
}
