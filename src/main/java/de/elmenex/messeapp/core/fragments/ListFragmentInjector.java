package de.elmenex.messeapp.core.fragments;

/**
 * Single injection entry point taking a FavoritesFragment instance.
 */
public interface ListFragmentInjector {
    void injectFavoritesFragment(FavoritesFragment fragment);
}
