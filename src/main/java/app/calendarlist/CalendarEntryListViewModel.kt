/*
 * Keeps a sorted list of the user's calendar entry participations for one participation status. It
 * loads them in pages through the interactor and keeps them current from event bus notifications.
 * Loading starts at a time filter, follows each filter's next once its pages run out, and stores
 * the filter and token it reached in the state so a refresh can carry on from there. Deletion and
 * update events edit the stored list directly, while an entry joining this status reloads it. The
 * instance registers with the default EventBus when created and unregisters in onCleared.
 */
package app.calendarlist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.dialog.DataState
import app.dialog.PaginatedResultSource
import app.dialog.UniqueSortedSet
import app.dialog.collectNextPaginatedFlowPage
import appointments.LoadCalendarEntriesInteractor
import appointments.LoadCalendarEntriesInteractor.CalendarEntryTimeFilter
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import de.elmenex.messeapp.core.business.domain.model.appsync.CalendarEntry
import de.elmenex.messeapp.core.business.domain.model.appsync.CalendarEntryParticipationStatus
import de.elmenex.messeapp.core.business.domain.model.appsync.PaginatedResult
import de.elmenex.messeapp.core.business.domain.model.appsync.UserCalendarEntryParticipation
import events.CalendarEntryDeletedEvent
import events.CalendarEntryParticipationStatusChangedEvent
import events.CalendarEntryUpdatedEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * The status is given at creation through the assisted factory and stays fixed; every page source
 * passes it to the interactor.
 */
class CalendarEntryListViewModel @AssistedInject constructor(
    private val loadCalendarEntriesInteractor: LoadCalendarEntriesInteractor,
    @Assisted private val status: CalendarEntryParticipationStatus,
) : ViewModel() {

    /**
     * The list's order: by start, and by id among entries starting together, so no two entries
     * count as the same.
     */
    private val sectionCalendarEntryParticipationComparator =
        compareBy<UserCalendarEntryParticipation>({ it.calendarEntry.start }, { it.id })

    @dagger.assisted.AssistedFactory
    interface AssistedFactory {
        fun create(status: CalendarEntryParticipationStatus): CalendarEntryListViewModel
    }

    companion object {
        /**
         * Wraps the assisted factory so a ViewModelProvider can build this view model with the
         * status chosen at this call.
         */
        fun provideFactory(
            assistedFactory: AssistedFactory,
            status: CalendarEntryParticipationStatus,
        ): ViewModelProvider.Factory =
            object : ViewModelProvider.Factory {
                // Builds this view model whatever modelClass is requested.
                override fun <T : ViewModel> create(modelClass: Class<T>): T = assistedFactory.create(status) as T
            }
    }

    /**
     * Starts from a default state, so the null checks on state.value pass from the first load on.
     */
    private val mutableState = MutableLiveData(CalendarEntryListState())
    val state: LiveData<CalendarEntryListState>
        get() = mutableState

    init {
        // The first load starts at NOW with no token and merges into the empty default list.
        refreshNow()
        EventBus.getDefault().register(this)
    }

    fun handleEvent(event: CalendarListEvent) {
        when (event) {
            is CalendarListEvent.LoadEvent -> refreshNow(replaceList = false)
            // Continues from the filter and token stored by the previous load.
            CalendarListEvent.RefreshEvent -> retryLoading()
        }
    }

    private fun refreshNow(replaceList: Boolean = false) {
        executeLoading(CalendarEntryTimeFilter.NOW, null, replaceList)
    }

    private fun executeLoading(
        currentFilter: CalendarEntryTimeFilter,
        nextToken: String?,
        replaceList: Boolean,
    ) {
        val oldState = state.value ?: return
        viewModelScope.launch {
            // Loading is marked on the state captured before the coroutine started.
            mutableState.value = oldState.copy(isLoading = true)

            // Collects the items of every page fetched in this run, across filters.
            val participations = mutableListOf<UserCalendarEntryParticipation>()
            var filter: CalendarEntryTimeFilter? = currentFilter
            var token: String? = nextToken

            // Keep loading pages, moving on to the next time filter once one is exhausted,
            // until 100 entries are collected or no filter is left.
            while (participations.size < 100 && filter != null) {
                // A new source is built for each page, bound to the current filter.
                val dataSource = when (filter) {
                    CalendarEntryTimeFilter.NOW -> createNowSource()
                    CalendarEntryTimeFilter.FUTURE -> createFutureSource()
                    CalendarEntryTimeFilter.PAST -> createPastSource()
                }
                // Asks for a page of up to 100 items using the previous page's token; the two
                // callbacks build dialog state from oldState.
                val (result, resultToken) = collectNextPaginatedFlowPage(
                    dataSource,
                    100,
                    token,
                    {
                        oldState.handleDataStateDialog(it.message)
                    },
                    {
                        oldState.appendGenericDialog()
                    },
                )
                // Example: NOW returns 60 items and a null token, so the filter moves to NOW.next
                // with a null token and the loop goes on; if that filter then returns 100 items
                // with a token, the loop stops at 160 items, so one run can collect more than 100.
                participations.addAll(result)
                token = resultToken
                // A null token means this filter has no more pages, and the next filter's first
                // page is also requested with a null token.
                if (token == null) {
                    filter = filter.next
                }
            }

            // Re-read after the suspending loop so that edits made by event handlers meanwhile are
            // kept.
            val latestState = state.value ?: oldState
            // Replacing builds the set from the freshly loaded items only, dropping entries that
            // are no longer returned.
            val participationSet = if (replaceList) {
                participations.createSortedList()
            } else {
                latestState.calendarEntryParticipations.mergeParticipations(participations)
            }

            // The state saved here is built from the value at this point, so changes made while
            // loading are kept. A null timeFilter means every filter is exhausted, and
            // retryLoading then does nothing.
            mutableState.value = latestState.copy(
                isLoading = false,
                timeFilter = filter,
                nextToken = token,
                calendarEntryParticipations = participationSet,
            )
        }
    }

    private fun retryLoading() {
        val currentState = state.value ?: return
        // Returns without loading once every filter has been exhausted.
        val filter = currentState.timeFilter ?: return
        executeLoading(filter, currentState.nextToken, false)
    }

    private fun removeParticipation(id: String) {
        val currentState = state.value ?: return
        // Removes by participation id and rebuilds the sorted set from what remains.
        val participations = currentState
            .calendarEntryParticipations
            .filterNot { it.id == id }
        val participationSet = participations.createSortedList()
        mutableState.value = currentState.copy(isLoading = false, calendarEntryParticipations = participationSet)
    }

    private fun updateParticipation(entry: CalendarEntry) {
        val currentState = state.value ?: return
        // Matches by calendar entry id, not participation id, and changes nothing when no entry
        // matches; only the first match is updated.
        val participation = currentState
            .calendarEntryParticipations
            .firstOrNull { it.calendarEntry.id == entry.id }
            ?.copy(calendarEntry = entry) ?: return
        val participationSet = currentState.calendarEntryParticipations.mergeParticipations(listOf(participation))
        mutableState.value = currentState.copy(isLoading = false, calendarEntryParticipations = participationSet)
    }

    /**
     * The three sources differ only in the fixed time filter; size and token come from the paging
     * helper.
     */
    private fun createFutureSource(): PaginatedResultSource<UserCalendarEntryParticipation> =
        object : PaginatedResultSource<UserCalendarEntryParticipation> {
            override fun fetchPage(size: Int, nextToken: String?): Flow<DataState<PaginatedResult<UserCalendarEntryParticipation>>> =
                loadCalendarEntriesInteractor.loadEntries(status, CalendarEntryTimeFilter.FUTURE, size, nextToken)
        }

    private fun createNowSource(): PaginatedResultSource<UserCalendarEntryParticipation> =
        object : PaginatedResultSource<UserCalendarEntryParticipation> {
            override fun fetchPage(size: Int, nextToken: String?): Flow<DataState<PaginatedResult<UserCalendarEntryParticipation>>> =
                loadCalendarEntriesInteractor.loadEntries(status, CalendarEntryTimeFilter.NOW, size, nextToken)
        }

    private fun createPastSource(): PaginatedResultSource<UserCalendarEntryParticipation> =
        object : PaginatedResultSource<UserCalendarEntryParticipation> {
            override fun fetchPage(size: Int, nextToken: String?): Flow<DataState<PaginatedResult<UserCalendarEntryParticipation>>> =
                loadCalendarEntriesInteractor.loadEntries(status, CalendarEntryTimeFilter.PAST, size, nextToken)
        }

    /**
     * Called by the bus because the instance registered itself in init.
     */
    @Subscribe
    fun onCalendarEntryDeletedEvent(event: CalendarEntryDeletedEvent) {
        removeParticipation(event.id)
    }

    @Subscribe
    fun onCalendarEntryParticipationStatusChangedEvent(event: CalendarEntryParticipationStatusChangedEvent) {
        // An entry leaving this list's status is removed; one entering it triggers a full reload.
        when (status) {
            // When previousStatus and newStatus both equal this status, this branch matches first
            // and the entry is only removed.
            event.previousStatus -> removeParticipation(event.id)
            // Replacing ensures that the list is rebuilt solely from pages loaded from NOW onward.
            event.newStatus -> refreshNow(replaceList = true)
            else -> {}
        }
    }

    @Subscribe
    fun onCalendarEntryUpdatedEvent(event: CalendarEntryUpdatedEvent) {
        updateParticipation(event.calendarEntry)
    }

    override fun onCleared() {
        super.onCleared()
        // After this the bus no longer holds this instance or calls its handlers.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Builds a new set ordered by the start-then-id comparator from the receiver list.
     */
    private fun List<UserCalendarEntryParticipation>.createSortedList(): UniqueSortedSet<UserCalendarEntryParticipation> =
        UniqueSortedSet(sectionCalendarEntryParticipationComparator).apply { addAll(this@createSortedList) }

    /**
     * Returns a new set instead of changing the receiver, which may be the set held by the current
     * state.
     */
    private fun UniqueSortedSet<UserCalendarEntryParticipation>.mergeParticipations(
        list: List<UserCalendarEntryParticipation>?,
    ): UniqueSortedSet<UserCalendarEntryParticipation> =
        UniqueSortedSet(sectionCalendarEntryParticipationComparator).apply {
            // Copies the existing entries first, so items missing from the list stay.
            addAll(this@mergeParticipations)
            // A null list leaves a plain copy; otherwise the list's items go in through
            // replaceAll.
            list?.let { replaceAll(list) }
        }
}
