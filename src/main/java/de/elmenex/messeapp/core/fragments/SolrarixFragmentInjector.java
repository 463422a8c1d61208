/*
 * Declares one inject method whose parameter is a SettingsFragment.
 */
package de.elmenex.messeapp.core.fragments;

public interface SolrarixFragmentInjector {

	void inject(SettingsFragment fragment);
}
