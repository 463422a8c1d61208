/*
 * Shows a user's calendar entry participations for one participation status and hands them to a
 * host through a listener. The view model is built with that status. The fragment observes the
 * view model's state for the current view's lifecycle and passes each finished, non-loading result
 * to the stored listener. `updateSections` groups the same entries under accepted, declined and
 * tentative headers. The `observing` flag allows one observer per view; it is cleared in
 * `onDestroyView`, so `onViewCreated` can observe again with the stored listener.
 */
package app.calendarlist

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.viewModels
import app.list2.ListUtils
import app.listengine.adapter.SectionCounter
import app.participation.ParticipationStatusChecks
import de.elmenex.messeapp.core.StringIds
import de.elmenex.messeapp.core.business.domain.model.appsync.CalendarEntryParticipationStatus
import de.elmenex.messeapp.core.business.domain.model.appsync.UserCalendarEntryParticipation
import de.elmenex.messeapp.core.tools.AppUtils
import javax.inject.Inject
import org.androidannotations.annotations.EFragment
import org.androidannotations.annotations.FragmentArg

@EFragment(resName = "fragment_recyclerview")
open class CalendarEntryListFragment : HiltFragment<UserCalendarEntryParticipation>() {

    @FragmentArg
    open lateinit var participationStatus: CalendarEntryParticipationStatus

    @Inject
    lateinit var viewModelFactory: CalendarEntryListViewModel.AssistedFactory

    /**
     * Created lazily on first access, so `participationStatus` must already be set or the lateinit
     * read throws.
     */
    private val viewModel: CalendarEntryListViewModel by viewModels {
        CalendarEntryListViewModel.provideFactory(
            viewModelFactory,
            participationStatus
        )
    }

    private var observing = false
    private var listener: ((List<UserCalendarEntryParticipation>, Boolean) -> Unit)? = null

    fun updateSections(listInfo: SectionCounter) {
        // Reads the latest state without observing; before any state exists this is null and is
        // passed on as null.
        val entries = viewModel.state.value?.calendarEntryParticipations
        ListUtils.addSectionHeaders(listInfo, entries, { statusLabel(it) }, ListUtils.SectionMode.FORCE_SECTIONS)
    }

    fun sendEvent(event: CalendarListEvent) {
        viewModel.handleEvent(event)
    }

    /**
     * Observing uses `viewLifecycleOwner`, so this call needs an existing view.
     */
    fun setEntriesListener(listener: (List<UserCalendarEntryParticipation>, Boolean) -> Unit) {
        this.listener = listener
        observeEntries(listener)
    }

    private fun observeEntries(listener: (List<UserCalendarEntryParticipation>, Boolean) -> Unit) {
        // Repeated calls, or a call from `onViewCreated` after `setEntriesListener`, would
        // otherwise add a second observer and fire the listener twice.
        if (observing) {
            return
        }
        observing = true

        viewModel.state.observe(viewLifecycleOwner) { calendarEntryListState ->
            if (calendarEntryListState.isLoading) {
                Log.i("CalendarEntryList", "loading calendarEntries ...")
            }

            calendarEntryListState.flush(requireContext())

            // `toList` copies, so the listener gets a snapshot that later state changes do not
            // alter.
            val entries = calendarEntryListState.calendarEntryParticipations.toList()
            if (!calendarEntryListState.isLoading) {
                // Invokes the field rather than the parameter, so a later `setEntriesListener`
                // redirects results without re-observing. The flag is true when a time filter is
                // set or a next token exists.
                this.listener?.invoke(entries, calendarEntryListState.timeFilter != null || calendarEntryListState.nextToken != null)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The old observer ends with the view's lifecycle, so the guard must reopen for the next
        // view.
        observing = false
    }

    override fun onResume() {
        super.onResume()
        if (!isCreated) {
            viewModel.handleEvent(CalendarListEvent.LoadEvent)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Re-attaches the stored listener when the view is recreated, such as after returning from
        // the back stack.
        listener?.let { listener -> observeEntries(listener) }
    }

    companion object {
        /**
         * Checks run in order (accepted, declined, tentative), so the first match wins. Entries
         * matching none get an empty label.
         */
        private fun statusLabel(calendarEntry: UserCalendarEntryParticipation) = when {
            ParticipationStatusChecks.isAccepted(calendarEntry) -> AppUtils.resString2(StringIds.participationAccepted)
            ParticipationStatusChecks.isDeclined(calendarEntry) -> AppUtils.resString2(StringIds.participationDeclined)
            ParticipationStatusChecks.isTentative(calendarEntry) -> AppUtils.resString2(StringIds.participationTentative)
            else -> ""
        }
    }
}
