package de.elmenex.messeapp.core.presentation.appointments.edit

import de.elmenex.messeapp.core.business.domain.model.appsync.CalendarEntry

/** The activity that hosts the edit page and hands the saved entry back to its caller. */
interface EditListener {
    fun onEntryResult(calendarEntry: CalendarEntry)
}
