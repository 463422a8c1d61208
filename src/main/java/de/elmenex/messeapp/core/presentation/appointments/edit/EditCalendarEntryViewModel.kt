/*
 * Keeps the edited appointment in LiveData and changes it only through send, which maps each page
 * event to a new copy of the entry, a one-shot effect or a save. Effects pass through a buffered
 * channel read as a flow, so each reaches one collector once. A save creates entries without id
 * and updates the others, mirrors loading, messages and the saved entry into the state, then
 * closes with the result.
 */
package de.elmenex.messeapp.core.presentation.appointments.edit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.dialog.DataState
import app.match.UserProfileStore
import appointments.CreateCalendarEntryInteractor
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import de.elmenex.messeapp.core.StringIds
import de.elmenex.messeapp.core.business.datasource.appsync.AppSyncClient
import de.elmenex.messeapp.core.business.domain.model.appsync.CalendarEntry
import de.elmenex.messeapp.core.business.domain.model.appsync.EditableCalendarEntry
import de.elmenex.messeapp.core.business.domain.model.appsync.EditableCalendarEntryParticipation
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * Holds the appointment being edited (a new one, organized by the user, when none is given),
 * applies the page's edits, saves it to the backend and tells the page when to ask, close or hand
 * the saved entry back.
 */
class EditCalendarEntryViewModel @AssistedInject constructor(
    private val createCalendarEntryInteractor: CreateCalendarEntryInteractor,
    private val appSyncClient: AppSyncClient,
    userProfileStore: UserProfileStore,
    @Assisted calendarEntry: EditableCalendarEntry?
) : ViewModel() {

    /**
     * Dagger supplies the other constructor arguments; the page passes the entry, or null for a
     * new appointment.
     */
    @dagger.assisted.AssistedFactory
    interface ViewModelFactory {
        fun create(calendarEntry: EditableCalendarEntry?): EditCalendarEntryViewModel
    }

    companion object {
        /**
         * Wraps the assisted factory so a ViewModelProvider can build this view model with the
         * given entry; the unchecked cast holds when it is asked for this class.
         */
        fun provideFactory(factory: ViewModelFactory, calendarEntry: EditableCalendarEntry?): ViewModelProvider.Factory =
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T = factory.create(calendarEntry) as T
            }
    }

    /**
     * The baseline that onBackPressed compares against; a new entry is built from the stored user
     * profile with an empty participant list.
     */
    private val originalEntry: EditableCalendarEntry =
        calendarEntry ?: EditableCalendarEntry.emptyInstance(userProfileStore.requireUserProfile(), emptyList())

    private val _state = MutableLiveData(EditCalendarEntryState(calendarEntry = originalEntry))
    val state: LiveData<EditCalendarEntryState>
        get() = _state

    private val effectChannel = Channel<EditEffect>(Channel.BUFFERED)
    val effects: Flow<EditEffect> = effectChannel.receiveAsFlow()

    fun send(event: Event) {
        when (event) {
            // Sets the state again with the unchanged entry, so observers receive it once more.
            Event.EntryChanged -> update { it }
            Event.SaveRequested -> save()
            Event.BackPressed -> onBackPressed()
            Event.ShowAllInvitees -> effect(EditEffect.OPEN_PARTICIPANT_LIST)
            is Event.TitleChanged -> update { it.copy(title = event.title) }
            is Event.NotesChanged -> update { it.copy(description = event.notes) }
            is Event.DateChanged -> update { it.copy(start = onDay(it.start, event.date), end = onDay(it.end, event.date)) }
            is Event.StartTimeChanged -> update { entry ->
                // The appointment keeps its length when its start moves.
                val duration = entry.end.time - entry.start.time
                // Example: start 10:00 and end 11:30 give a duration of 90 minutes, so a new start
                // of 14:00 yields an end of 15:30.
                entry.copy(start = event.time, end = Date(event.time.time + duration))
            }
            is Event.EndTimeChanged -> update { it.copy(end = event.time) }
            is Event.VirtualToggled -> update { it.copy(virtual = event.virtual) }
            is Event.LocationChanged -> update { it.copy(location = event.location) }
            is Event.LocationSelected -> update { it.copy(location = event.location) }
            is Event.UsersSelected -> update { entry ->
                // Invitees picked again keep their answers.
                entry.copy(participations = event.users.map { user ->
                    entry.participations.firstOrNull { it.user.id == user.id } ?: EditableCalendarEntryParticipation(user)
                })
            }
            is Event.ParticipantClicked -> update { entry ->
                entry.copy(participations = entry.participations.filter { it.user.id != event.participant.user.id })
            }
        }
    }

    /**
     * Does nothing while no state exists; otherwise stores a state copy holding the changed entry,
     * which notifies observers.
     */
    private fun update(change: (EditableCalendarEntry) -> EditableCalendarEntry) {
        val state = _state.value ?: return
        _state.value = state.copy(calendarEntry = change(state.calendarEntry))
    }

    private fun effect(effect: EditEffect) {
        // Sending inside a coroutine lets a full buffer suspend instead of blocking the caller.
        viewModelScope.launch { effectChannel.send(effect) }
    }

    /** The time of [time] on the day of [day]. */
    private fun onDay(time: Date, day: Date): Date {
        val dayCalendar = Calendar.getInstance().apply { this.time = day }
        // Only year, month and day come from day; hours, minutes and seconds of time stay, so a
        // start at 09:15 is 09:15 on the picked day.
        return Calendar.getInstance().apply {
            this.time = time
            set(dayCalendar.get(Calendar.YEAR), dayCalendar.get(Calendar.MONTH), dayCalendar.get(Calendar.DAY_OF_MONTH))
        }.time
    }

    /** Unchanged entries close at once; otherwise the page asks whether to discard the changes. */
    private fun onBackPressed() {
        val entry = _state.value?.calendarEntry ?: return
        effect(
            when {
                // An entry equal to the original, as its equals decides, closes without a dialog;
                // any other entry without id is a new appointment.
                entry == originalEntry -> EditEffect.CLOSE
                entry.id == null -> EditEffect.DIALOG_DISCARD_CREATE
                else -> EditEffect.DIALOG_DISCARD_EDIT
            }
        )
    }

    /** An entry needs a title; a new one is created, an existing one updated. */
    private fun save() {
        val state = _state.value ?: return
        // A save already running ignores further requests.
        if (state.isLoading) {
            return
        }
        val entry = state.calendarEntry
        if (entry.title.isNullOrBlank()) {
            state.appendStateMessage {
                it.setCode(EditCalendarEntryState.StateError.MISSING_INPUT.name)
                    .asToast()
                    .setTextResource(StringIds.edit_calendar_entry_missing_title)
            }
            // The message was added to the state object itself, so it is set again as a copy to
            // make observers show the toast.
            _state.value = state.copy()
            return
        }
        // Entries without id were never saved and are created; the update flow emits loading
        // first, so both paths report progress alike.
        val saving: Flow<DataState<CalendarEntry>> = if (entry.id == null) {
            createCalendarEntryInteractor.execute(entry)
        } else {
            flow {
                emit(DataState.loading())
                emit(DataState.data(appSyncClient.updateCalendarEntry(entry)))
            }
        }
        saving.onEach { dataState ->
            val current = _state.value ?: return@onEach
            // Each emission shows its message and mirrors its loading flag; once data arrives, the
            // entry is replaced by the saved one made editable again.
            current.handleDataStateDialog(dataState.message)
            val saved = dataState.data
            _state.value = current.copy(
                isLoading = dataState.isLoading,
                calendarEntry = saved?.toEditable() ?: current.calendarEntry
            )
            // Only an emission carrying the saved entry sends the closing effect.
            if (saved != null) {
                effectChannel.send(EditEffect.CLOSE_WITH_RESULT)
            }
        }.catch {
            // A thrown error ends the flow; a generic dialog is shown and loading is cleared, so a
            // later save is not ignored.
            _state.value?.let { current ->
                current.appendGenericDialog()
                _state.value = current.copy(isLoading = false)
            }
        }.launchIn(viewModelScope)
    }
}
