package de.elmenex.messeapp.core.fragments;

/**
 * Single injection entry point; MainFragmentHiltBase casts the target's component to this.
 */
public interface MainFragmentInjector {

    void injectMainFragment(MainFragment fragment);
}
