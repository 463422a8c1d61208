/*
 * Declares one inject method that takes a ContentFragment instance.
 */
package de.elmenex.messeapp.core.fragments;

public interface ContentFragmentInjector {

	void inject(ContentFragment fragment);
}
