/*
 * Declares one method that receives a LayoutFragment to inject into.
 */
package de.elmenex.messeapp.core.fragments;

public interface LayoutFragmentInjector {
    void injectLayoutFragment(LayoutFragment fragment);
}
