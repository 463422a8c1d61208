package de.elmenex.messeapp.core.fragments;

/**
 * Receives an AbstractBindingFragment through onBind.
 */
public interface FragmentListener {
    void onBind(AbstractBindingFragment fragment);
}
