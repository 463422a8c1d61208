/*
 * Declares one method that takes a TopicDetailFragment for member injection.
 */
package de.elmenex.messeapp.core.fragments;

public interface TopicDetailFragmentInjector {
    void injectTopicDetailFragment(TopicDetailFragment topicDetailFragment);
}
