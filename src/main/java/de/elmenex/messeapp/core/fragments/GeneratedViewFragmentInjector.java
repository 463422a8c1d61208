/*
 * Declares one method that takes a GeneratedViewFragment for member injection.
 */
package de.elmenex.messeapp.core.fragments;

public interface GeneratedViewFragmentInjector {
    void injectGeneratedViewFragment(GeneratedViewFragment fragment);
}
