package de.elmenex.messeapp.core.fragments;

/**
 * Single injection entry point taking a GeneratedViewFragment instance.
 */
public interface PreferencesInjector {
    void injectGeneratedViewFragment(GeneratedViewFragment fragment);
}
