package de.elmenex.messeapp.core.fragments;

/**
 * Receives an EditCalendarEntryPageItem through onModalReady.
 */
public interface ModalFragmentListener {
    void onModalReady(AppointmentsFragment fragment);
}
