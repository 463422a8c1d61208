/*
 * Edits a calendar entry by sending user actions as events to a view model shared with the hosting
 * activity, then reacting to its state and one-shot effects. Each state update writes the entry
 * back into the page item and rebuilds only the section blocks whose data changed. Effects open
 * discard dialogs, close the page, hand the result to the activity or open a participant page.
 * User and location pickers run through result launchers, and only their OK results become events;
 * saving comes from the options menu.
 */
package de.elmenex.messeapp.core.presentation.appointments.edit

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import binding.EditCalendarEntryBinding
import app.calendar.entry.DateTimeSection
import app.calendar.entry.LocationSection
import app.calendar.entry.NotesSection
import app.calendar.entry.ParticipantsModel
import app.calendar.entry.TitleSection
import de.elmenex.messeapp.core.R
import de.elmenex.messeapp.core.business.domain.model.appsync.EditableCalendarEntry
import de.elmenex.messeapp.core.business.domain.model.appsync.Location
import de.elmenex.messeapp.core.business.domain.model.appsync.User
import de.elmenex.messeapp.core.presentation.locationpicker.PickLocationActivity
import de.elmenex.messeapp.core.presentation.userpicker.PickUserActivity
import javax.inject.Inject
import app.match.UserProfileStore
import app.sections.SectionBlock

open class EditCalendarEntryFragment : BaseFragment() {

	override fun getLayoutId(): Int = R.layout.fragment_edit_calendar_entry

	@Inject
	lateinit var viewModelFactory: EditCalendarEntryViewModel.ViewModelFactory

	@Inject
	lateinit var userProfileStore: UserProfileStore

	/**
	 * Scoped to the activity, so fragments in the same activity share one instance. The factory
	 * gets the page item's entry, which is null when there is no page item or it has no entry yet.
	 */
	private val viewModel by activityViewModels<EditCalendarEntryViewModel> {
		val calendarEntry = getPageItem<EditCalendarEntryPageItem>()?.calendarEntry
		EditCalendarEntryViewModel.provideFactory(viewModelFactory, calendarEntry)
	}

	/**
	 * registerForActivityResult has to be called while the fragment is being created, which is why
	 * both launchers are property initializers rather than being registered when a picker opens.
	 */
	private val userPickerLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
		ActivityResultContracts.StartActivityForResult()
	) { result ->
		onUserResult(result)
	}

	private val locationPickerLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
		ActivityResultContracts.StartActivityForResult()
	) { result ->
		onLocationResult(result)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		activity.registerView(viewLifecycleOwner, R.id.edit_calendar_entry_item)
		return super.onCreateView(inflater, container, savedInstanceState)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// Without a page item nothing is set up: no menu, no effect collection and no state
		// observer.
		val pageItem = getPageItem<EditCalendarEntryPageItem>() ?: return

		// The save menu is offered only on the normal edit page, not on the page opened with
		// allInvitees set.
		setHasOptionsMenu(!pageItem.allInvitees)

		// Effects are collected only while the view is at least started. An effect that arrives
		// before the state has a value is dropped, because handleEffect needs the current entry.
		viewLifecycleOwner.lifecycleScope.launchWhenStarted {
			viewModel.effects.collect { effect ->
				handleEffect(effect, viewModel.state.value?.calendarEntry ?: return@collect)
			}
		}

		// Title and notes are rebuilt once here; the observer below never compares them, so later
		// state changes leave those sections alone.
		notifyChangedSections(pageItem, listOf(TitleSection::class.java, NotesSection::class.java))

		// Kept across observer calls. On the first call it is null, so every compared field that
		// is not null counts as changed.
		var oldState: EditCalendarEntryState? = null
		viewModel.state.observe(viewLifecycleOwner) { state ->
			val binding = EditCalendarEntryBinding.bind(view)

			binding.groupProgress.isVisible = state.isLoading

			state.flush(requireContext())

			// Blocks are built only the first time the page item receives an entry; later states
			// just replace the entry.
			val initialStateSet = pageItem.calendarEntry == null
			pageItem.calendarEntry = state.calendarEntry
			if (initialStateSet) {
				pageItem.initBlocks()
			}

			val changedClasses = mutableListOf<Class<out SectionBlock>>()

			// Changing only the end time adds DateTimeSection once. A state that changes both
			// participants and location adds both classes, and one recreate call handles them.
			if (oldState?.calendarEntry?.start != state.calendarEntry.start || oldState?.calendarEntry?.end != state.calendarEntry.end) {
				changedClasses.add(DateTimeSection::class.java)
			}
			if (oldState?.calendarEntry?.participations != state.calendarEntry.participations) {
				changedClasses.add(ParticipantsModel::class.java)
			}
			if (oldState?.calendarEntry?.location != state.calendarEntry.location) {
				changedClasses.add(LocationSection::class.java)
			}

			if (changedClasses.isNotEmpty()) {
				notifyChangedSections(pageItem, changedClasses)
			}
			oldState = state
		}
	}

	fun sendEvent(event: Event) {
		viewModel.send(event)
	}

	fun onCalendarEntryChanged(calendarEntry: EditableCalendarEntry) {
		viewModel.send(Event.EntryChanged)
	}

	// Recreates the sections of every block whose class matches one of the given section classes
	private fun <T : SectionBlock> notifyChangedSections(pageItem: EditCalendarEntryPageItem, sectionClasses: List<Class<out T>>) {
		// A block matches when its class is the given class or a supertype of it. The indexes stay
		// in block order.
		val indexes = pageItem.sectionBlocks
			.withIndex()
			.filter { sectionClasses.any { s -> it.value::class.java.isAssignableFrom(s) } }
			.map { it.index }
		pageItem.recreateBlockSections(*indexes.toIntArray())
	}

	private fun handleEffect(effect: EditEffect, entry: EditableCalendarEntry) {
		when (effect) {
			EditEffect.DIALOG_DISCARD_EDIT -> showDiscardDialog(withRootInMenu = false)
			EditEffect.DIALOG_DISCARD_CREATE -> showDiscardDialog(withRootInMenu = true)
			EditEffect.CLOSE -> commitSuicide()
			// The activity is told about the result before the page closes; if it does not
			// implement EditListener, the page closes without reporting anything.
			EditEffect.CLOSE_WITH_RESULT -> {
				getEditListener()?.onEntryResult(entry.toCalendarEntry())
				commitSuicide()
			}
			// Opens a second page on the same entry with allInvitees set, which hides the save
			// menu there.
			EditEffect.OPEN_PARTICIPANT_LIST -> pageManager
				.editCalendarEntryPageItemBuilder
				.withEditableCalendarEntry(entry)
				.withAllInvitees(true)
				.build()
				.displayPageWithoutRoot(EditCalendarEntryActivity_::class.java)
		}
	}

	override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
		super.onCreateOptionsMenu(menu, inflater)

		inflater.inflate(R.menu.menu_edit_calendar_entry, menu)
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		when (item.itemId) {
			R.id.save -> {
				viewModel.send(Event.SaveRequested)
			}
		}
		// The base class still receives the item, and its return value decides whether the click
		// counts as handled.
		return super.onOptionsItemSelected(item)
	}

	fun showAllInvitees(calendarEntry: EditableCalendarEntry) {
		viewModel.send(Event.ShowAllInvitees)
	}

	fun pickUsers(users: List<User>, limit: Int) {
		PickUserActivity.launchPicker(userPickerLauncher, requireContext(), users, limit)
	}

	private fun onUserResult(result: ActivityResult) {
		// A cancelled picker leaves the state untouched.
		if (result.resultCode == Activity.RESULT_OK) {
			viewModel.send(Event.UsersSelected(PickUserActivity.parseResultUsers(result)))
		}
	}

	fun pickLocation(location: Location?) {
		PickLocationActivity.launch(locationPickerLauncher, requireContext(), location)
	}

	private fun onLocationResult(result: ActivityResult) {
		if (result.resultCode == Activity.RESULT_OK) {
			viewModel.send(Event.LocationSelected(PickLocationActivity.parseSelectedLocation(result)))
		}
	}

	private fun getEditListener(): EditListener? = activity as? EditListener

	/**
	 * Returns false once the dialog is shown and true when the fragment has no context.
	 * handleEffect ignores this value.
	 */
	private fun showDiscardDialog(withRootInMenu: Boolean): Boolean {
		context?.let { context ->
			val (title, message, buttonForBack) = if (withRootInMenu) {
				Triple(
					R.string.response_forward_subject,
					R.string.response_forward_message,
					R.string.response_forward_to_menu
				)
			} else {
				Triple(
					R.string.response_question_2,
					R.string.response_message_2,
					R.string.response_back_2
				)
			}
			AlertDialog.Builder(context)
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton(buttonForBack, this::onDiscardConfirmed)
				.setNegativeButton(R.string.general_cancel, this::onDiscardCancelled)
				.show()
			return false
		}
		return true
	}

	override fun popOnBackPressed() : Boolean {
		// Back only sends an event; any dialog or closing comes back later as an effect.
		viewModel.send(Event.BackPressed)
		return false
	}

	/**
	 * Discarding closes the page without reporting an entry to the activity.
	 */
	private fun onDiscardConfirmed(dialog: DialogInterface, which: Int) {
		commitSuicide()
	}

	private fun onDiscardCancelled(dialog: DialogInterface, which: Int) {}
}
