/*
 * Declares one inject method that takes an InfoPageFragment instance.
 */
package de.elmenex.messeapp.core.fragments;

public interface InfoPageFragmentInjector {

	void inject(InfoPageFragment fragment);
}
