/*
 * Holds immutable state for the calendar entry list: loading flag, time filter, paging token,
 * collected participations and a queue of pending dialogs.
 */
package app.calendarlist

import app.dialog.DialogComponent
import app.dialog.MessageQueue
import app.dialog.UniqueSortedSet
import appointments.LoadCalendarEntriesInteractor.CalendarEntryTimeFilter
import de.elmenex.messeapp.core.business.domain.model.appsync.UserCalendarEntryParticipation
import queue.QueueFactory
import java.util.Queue

/**
 * Each constructor call creates a new set and queue, while copy() passes the same instances along
 * unless replaced.
 */
data class CalendarEntryListState(
    val isLoading: Boolean = false,
    val timeFilter: CalendarEntryTimeFilter? = CalendarEntryTimeFilter.NOW,
    val nextToken: String? = null,
    val calendarEntryParticipations: UniqueSortedSet<UserCalendarEntryParticipation> = UniqueSortedSet(),
    override val stateMessageQueue: Queue<DialogComponent> = QueueFactory.newQueue(),
) : MessageQueue
