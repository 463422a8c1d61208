package de.elmenex.messeapp.core.fragments;

/**
 * Single injection entry point; MainFragmentHiltBase casts the target's component to this.
 */
public interface ListViewInjector {

    void injectMainFragment(MainFragment fragment);
}
