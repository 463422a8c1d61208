/*
 * Keeps one LiveData state for a single appointment participation and routes each action through
 * dispatch to a private handler. A status change or a deletion sets isLoading, calls the AppSync
 * client on viewModelScope, then writes either the result or a generic dialog, and on success
 * posts an EventBus event. An edit only swaps the stored appointment and posts its event, with no
 * network call. Each handler works from a copy of the state read at call time and does nothing
 * once the participation is null. The companion factory wraps the assisted factory so that a
 * ViewModelProvider can create the model with its participation.
 */
package app.calendar.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import de.elmenex.messeapp.core.business.datasource.appsync.AppSyncClient
import de.elmenex.messeapp.core.business.domain.model.appsync.CalendarEntry
import de.elmenex.messeapp.core.business.domain.model.appsync.CalendarEntryParticipationStatus
import de.elmenex.messeapp.core.business.domain.model.appsync.UserCalendarEntryParticipation
import events.CalendarEntryDeletedEvent
import events.CalendarEntryParticipationStatusChangedEvent
import events.CalendarEntryUpdatedEvent
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * The appointment detail page's state: the user's participation, which the user accepts or
 * declines, and which the organizer deletes or replaces by an edited appointment. A deleted
 * appointment leaves the state without a participation.
 */
class CalendarEntryViewModel @AssistedInject constructor(
    private val appSyncClient: AppSyncClient,
    @Assisted participation: UserCalendarEntryParticipation,
) : ViewModel() {

    /**
     * Dagger's assisted factory: the caller supplies the participation at creation, while
     * appSyncClient is injected.
     */
    @AssistedFactory
    interface Factory {
        fun create(participation: UserCalendarEntryParticipation): CalendarEntryViewModel
    }

    /**
     * Starts from the participation passed in; the other state fields keep their defaults.
     */
    private val mutableState = MutableLiveData(CalendarEntryDetailState(calendarEntryParticipation = participation))
    /**
     * A read-only view of mutableState for observers.
     */
    val state: LiveData<CalendarEntryDetailState>
        get() = mutableState

    /**
     * Call this on the main thread, because the handlers set LiveData values synchronously and
     * setValue is allowed only there.
     */
    fun dispatch(action: CalendarEntryAction) {
        when (action) {
            is CalendarEntryAction.UpdateParticipationStatus -> updateStatus(action.status)
            CalendarEntryAction.DeleteCalendarEntry -> delete()
            is CalendarEntryAction.UpdateCalendarEntry -> update(action.calendarEntry)
        }
    }

    private fun updateStatus(status: CalendarEntryParticipationStatus) {
        // These two early returns turn any action into a no-op when there is no state yet or the
        // appointment has already been deleted.
        val current = mutableState.value ?: return
        val participation = current.calendarEntryParticipation ?: return
        // Both copies below start from current, which is captured before the request. Any state
        // change made while the request runs is therefore overwritten when it finishes.
        mutableState.value = current.copy(isLoading = true)
        // viewModelScope runs on the main dispatcher, so the value assignments inside the
        // coroutine also happen on the main thread.
        viewModelScope.launch {
            try {
                val updated = appSyncClient.updateCalendarEntryParticipationStatus(participation, status)
                mutableState.value = current.copy(isLoading = false, calendarEntryParticipation = updated)
                // The event carries the participation id, the old status from the captured
                // participation and the new status from the server's reply.
                EventBus.getDefault().post(
                    CalendarEntryParticipationStatusChangedEvent(participation.id, participation.status, updated.status)
                )
            } catch (e: Exception) {
                // The participation stays as it was; the failure shows as the generic dialog.
                mutableState.value = current.copy(isLoading = false).apply { appendGenericDialog() }
            }
        }
    }

    private fun delete() {
        val current = mutableState.value ?: return
        val participation = current.calendarEntryParticipation ?: return
        mutableState.value = current.copy(isLoading = true)
        viewModelScope.launch {
            try {
                // Deletes by the appointment's own id, while the event below carries the
                // participation id.
                appSyncClient.deleteCalendarEntry(participation.calendarEntry.id)
                // A null participation makes every later action return early.
                mutableState.value = current.copy(isLoading = false, calendarEntryParticipation = null)
                EventBus.getDefault().post(CalendarEntryDeletedEvent(participation.id))
            } catch (e: Exception) {
                // The participation is kept, so the user can try again.
                mutableState.value = current.copy(isLoading = false).apply { appendGenericDialog() }
            }
        }
    }

    /**
     * The edit page has saved the appointment already; the page shows the saved one.
     */
    private fun update(calendarEntry: CalendarEntry) {
        val current = mutableState.value ?: return
        val participation = current.calendarEntryParticipation ?: return
        // Replaces only the nested calendarEntry and leaves isLoading and the participation's
        // other fields as they were.
        mutableState.value = current.copy(calendarEntryParticipation = participation.copy(calendarEntry = calendarEntry))
        EventBus.getDefault().post(CalendarEntryUpdatedEvent(calendarEntry))
    }

    companion object {
        /**
         * modelClass is not checked: the cast holds only when the provider asks for
         * CalendarEntryViewModel, and each create call builds a new model from the same
         * participation.
         */
        fun factory(
            factory: Factory,
            participation: UserCalendarEntryParticipation,
        ): ViewModelProvider.Factory =
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T = factory.create(participation) as T
            }
    }
}
