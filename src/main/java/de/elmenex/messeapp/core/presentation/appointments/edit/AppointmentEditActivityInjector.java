package de.elmenex.messeapp.core.presentation.appointments.edit;

/**
 * Members injection of EditCalendarEntryActivity; its Hilt base casts the generated component to this interface.
 */
public interface AppointmentEditActivityInjector {
  void injectEditCalendarEntryActivity(EditCalendarEntryActivity activity);
}
