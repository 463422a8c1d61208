/*
 * Declares one method that takes a StoryPagerFragment for member injection.
 */
package de.elmenex.messeapp.core.fragments;

public interface StoryPagerFragmentInjector {
    void injectStoryPagerFragment(StoryPagerFragment fragment);
}
