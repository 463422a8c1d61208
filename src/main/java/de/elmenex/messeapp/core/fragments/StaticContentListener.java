package de.elmenex.messeapp.core.fragments;

/**
 * Receives a StaticContentFragment through onStaticContentReady.
 */
public interface StaticContentListener {
    void onStaticContentReady(StaticContentFragment fragment);
}
