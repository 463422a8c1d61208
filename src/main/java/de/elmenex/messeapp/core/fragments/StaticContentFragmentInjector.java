package de.elmenex.messeapp.core.fragments;

/**
 * Members injection of StaticContentFragment; HiltSettingsFragmentBase casts its generated
 * component to this interface and calls it.
 */
public interface StaticContentFragmentInjector {
    void injectStaticContentFragment(StaticContentFragment fragment);
}
