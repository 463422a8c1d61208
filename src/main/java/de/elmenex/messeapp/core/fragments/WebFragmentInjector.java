/*
 * Declares one inject method that takes a WebFragment instance.
 */
package de.elmenex.messeapp.core.fragments;

public interface WebFragmentInjector {

	void inject(WebFragment fragment);
}
