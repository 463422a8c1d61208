/*
 * Declares one method that receives a ScheduleFragmentImpl to inject.
 */
package app.fragment;

public interface ScheduleFragmentImplInjector {
    void injectScheduleFragmentImpl(ScheduleFragmentImpl fragment);
}
