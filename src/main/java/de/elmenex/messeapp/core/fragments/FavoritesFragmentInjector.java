/*
 * Declares one method that takes a FavoritesFragment for member injection.
 */
package de.elmenex.messeapp.core.fragments;

public interface FavoritesFragmentInjector {
    void injectFavoritesFragment(FavoritesFragment fragment);
}
