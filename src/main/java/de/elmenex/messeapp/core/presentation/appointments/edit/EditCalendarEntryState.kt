/*
 * Immutable edit-screen state: a loading flag, the entry being edited, and the dialog queue
 * required by MessageQueue. Each construction gets a fresh default queue, but copy keeps the
 * existing queue.
 */
package de.elmenex.messeapp.core.presentation.appointments.edit

import app.dialog.DialogComponent
import app.dialog.MessageQueue
import de.elmenex.messeapp.core.business.domain.model.appsync.EditableCalendarEntry
import queue.QueueFactory
import java.util.Queue

data class EditCalendarEntryState(
    val isLoading: Boolean = false,
    val calendarEntry: EditableCalendarEntry,
    override val stateMessageQueue: Queue<DialogComponent> = QueueFactory.newQueue()
) : MessageQueue {

    enum class StateError {
        MISSING_INPUT
    }
}
