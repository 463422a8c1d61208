/*
 * Declares the call CoreHiltTimelineFragment makes, passing the fragment as a
 * TopicDaySelectionFragment.
 */
package app.fragment;

public interface TimelineFragmentInjector {
    void injectTopicDaySelectionFragment(TopicDaySelectionFragment fragment);
}
