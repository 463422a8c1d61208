/*
 * Declares one inject method that takes a NewsItemStoryFragment instance.
 */
package de.elmenex.messeapp.core.fragments;

public interface NewsItemStoryFragmentInjector {

	void inject(NewsItemStoryFragment fragment);
}
