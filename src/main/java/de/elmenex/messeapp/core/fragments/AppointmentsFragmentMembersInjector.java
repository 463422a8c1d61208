package de.elmenex.messeapp.core.fragments;

/**
 * Members injection of AppointmentsFragment; HiltPagerFragment casts its generated component to
 * this interface and calls it.
 */
public interface AppointmentsFragmentMembersInjector {
    void injectAppointmentsFragment(AppointmentsFragment fragment);
}
