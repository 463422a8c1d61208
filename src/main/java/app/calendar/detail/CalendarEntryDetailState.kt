/*
 * Holds the loading flag and participation for the entry detail screen, plus a dialog queue
 * created per instance; data class copy() passes the existing queue along.
 */
package app.calendar.detail

import de.elmenex.messeapp.core.business.domain.model.appsync.UserCalendarEntryParticipation
import java.util.Queue
import app.dialog.DialogComponent
import app.dialog.MessageQueue
import queue.QueueFactory

data class CalendarEntryDetailState(val isLoading: Boolean = false, val calendarEntryParticipation: UserCalendarEntryParticipation?, override val stateMessageQueue: Queue<DialogComponent> = QueueFactory.newQueue()) : MessageQueue
