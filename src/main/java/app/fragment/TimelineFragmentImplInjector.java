/*
 * Declares the call HiltTimelineFragmentBase makes on the component to inject
 * TimelineFragmentImpl.
 */
package app.fragment;

public interface TimelineFragmentImplInjector {
    void injectTimelineFragmentImpl(TimelineFragmentImpl fragment);
}
