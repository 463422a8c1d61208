/*
 * Declares one method that takes a DetailFragment for member injection.
 */
package de.elmenex.messeapp.core.fragments;

public interface DetailFragmentInjector {
    void injectDetailFragment(DetailFragment fragment);
}
