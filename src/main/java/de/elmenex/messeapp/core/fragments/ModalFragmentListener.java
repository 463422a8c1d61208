package de.elmenex.messeapp.core.fragments;

/**
 * Receives an EditCalendarEntryPageItem through onModalReady.
 */
public interface ModalFragmentListener {
    void onModalReady(EditCalendarEntryPageItem fragment);
}
