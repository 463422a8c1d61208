/*
 * Declares one method that takes a NavigationPageFragment for member injection.
 */
package de.elmenex.messeapp.core.fragments;

public interface FragmentMembersInjector {
    void injectFragment(NavigationPageFragment fragment);
}
