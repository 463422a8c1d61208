package app.calendar.detail

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.fragment.app.viewModels
import app.extensions.hide
import app.extensions.show
import app.binding.FragmentCalendarEntryBinding
import app.match.UserProfileStore
import de.elmenex.messeapp.core.LayoutIds
import de.elmenex.messeapp.core.MenuIds
import de.elmenex.messeapp.core.StringIds
import de.elmenex.messeapp.core.ViewIds
import de.elmenex.messeapp.core.business.domain.model.appsync.CalendarEntryParticipationStatus
import de.elmenex.messeapp.core.business.domain.model.appsync.UserCalendarEntryParticipation
import de.elmenex.messeapp.core.presentation.appointments.edit.CalendarEntryEdit
import javax.inject.Inject

open class CalendarEntryFragment : HiltFragment() {

    @Inject
    lateinit var userProfileHelper: UserProfileStore

    @Inject
    lateinit var viewModelFactory: CalendarEntryViewModel.Factory

    private val viewModel: CalendarEntryViewModel by viewModels {
        val page = getPageItem<CalendarEntryDetailPage>()
        CalendarEntryViewModel.factory(
            viewModelFactory,
            page!!.participation
        )
    }

    private val editLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                viewModel.dispatch(
                    CalendarEntryAction.UpdateCalendarEntry(
                        calendarEntry = CalendarEntryEdit.parseResult(result) ?: return@registerForActivityResult
                    )
                )
            }
        }

    override val layoutRes: Int = LayoutIds.fragment_calendar_entry

    private fun onEditClicked() {
        val page = getPageItem<CalendarEntryDetailPage>() ?: return
        CalendarEntryEdit.launchEdit(
            laucher = editLauncher,
            context = context ?: return,
            calendarEntry = page.participation.calendarEntry
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val page = getPageItem<CalendarEntryDetailPage>() ?: return
        val user = userProfileHelper.getStoredProfile() ?: return

        val isOrganizer = page.participation.calendarEntry.organizer.id == user.id

        setHasOptionsMenu(true)

        val binding = FragmentCalendarEntryBinding.bind(view)

        viewModel.state.observe(viewLifecycleOwner) { state ->
            binding.btnAccept.isEnabled = false
            binding.btnDecline.isEnabled = false

            if (state.isLoading) {
                binding.groupProgress.show()
            } else if (state.calendarEntryParticipation == null) {
                commitSuicide()
            } else {
                val ctx = requireContext()
                state.flush(ctx)
                binding.groupProgress.hide()
                page.participation = state.calendarEntryParticipation
                page.refreshAllBlocks()
                if (isOrganizer) {
                    bindOrganizer(binding)
                } else {
                    bindParticipation(binding, page.participation)
                }
            }
        }
    }

    private fun bindParticipation(binding: FragmentCalendarEntryBinding, participation: UserCalendarEntryParticipation) {
        binding.groupInvitee.show()
        binding.groupOrganizer.hide()

        val declined = participation.status != CalendarEntryParticipationStatus.DECLINED
        val accepted = participation.status != CalendarEntryParticipationStatus.ACCEPTED

        binding.btnAccept.isEnabled = accepted

        binding.btnDecline.isEnabled = declined
        binding.btnDecline.children.forEach { it.isEnabled = declined }

        binding.btnAccept.setOnClickListener {
            viewModel.dispatch(CalendarEntryAction.UpdateParticipationStatus(CalendarEntryParticipationStatus.ACCEPTED))
        }
        binding.btnDecline.setOnClickListener {
            viewModel.dispatch(CalendarEntryAction.UpdateParticipationStatus(CalendarEntryParticipationStatus.DECLINED))
        }
    }

    private fun bindOrganizer(binding: FragmentCalendarEntryBinding) {
        binding.groupInvitee.hide()
        binding.groupOrganizer.show()

        binding.btnDelete.setOnClickListener {
            showDeleteDialog()
        }
    }

    private fun addToCalendar() {
        val page = getPageItem<CalendarEntryDetailPage>() ?: return
        val entry = page.participation.calendarEntry
        val beginTime = entry.start.time
        val endTime = entry.end.time
        val title = entry.title
        val description = entry.description

        val intent = Intent(Intent.ACTION_EDIT)
        intent.type = "vnd.android.cursor.item/event"
        intent.putExtra("beginTime", beginTime)
        intent.putExtra("allDay", false)
        intent.putExtra("endTime", endTime)
        intent.putExtra("title", title)
        intent.putExtra("description", description)
        intent.putExtra("eventLocation", entry.location?.name)
        startActivity(intent)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        val page = getPageItem<CalendarEntryDetailPage>() ?: return
        val user = userProfileHelper.getStoredProfile() ?: return

        val isOrganizer = page.participation.calendarEntry.organizer.id == user.id

        inflater.inflate(MenuIds.menu_calendar_entry, menu)
        if (!isOrganizer) menu.findItem(ViewIds.action_edit).isVisible = false
    }

    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        ViewIds.action_edit -> {
            onEditClicked()
            true
        }
        ViewIds.action_add_to_calendar -> {
            addToCalendar()
            super.onOptionsItemSelected(item)
        }
        else -> super.onOptionsItemSelected(item)
    }

    private fun showDeleteDialog() {
        val ctx = context ?: return

        AlertDialog.Builder(ctx)
            .setTitle(StringIds.calendar_entry_delete_title)
            .setMessage(StringIds.calendar_entry_delete_message)
            .setPositiveButton(StringIds.calendar_entry_delete_confirm) { _, _ ->
                viewModel.dispatch(CalendarEntryAction.DeleteCalendarEntry)
            }
            .setNegativeButton(StringIds.calendar_entry_delete_cancel) { _, _ -> }
            .show()
    }

}
