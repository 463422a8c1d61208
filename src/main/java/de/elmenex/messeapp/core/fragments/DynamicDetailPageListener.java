package de.elmenex.messeapp.core.fragments;

/**
 * Receives a DynamicDetailPageFragment through onDetailPageReady.
 */
public interface DynamicDetailPageListener {
    void onDetailPageReady(DynamicDetailPageFragment fragment);
}
