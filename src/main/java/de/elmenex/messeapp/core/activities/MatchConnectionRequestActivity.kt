/*
 * Sends a connection request with a short personal message to either a person or an exhibitor,
 * whose ID arrives as an intent extra. Once the views are bound, the target is loaded from Realm
 * and shown as a list cell above a 200-character input field with a live counter. Pressing send
 * may first show a data-transfer hint dialog; confirming or skipping it leads to saveMessage,
 * which hands the text to BackendHelper. The outcome comes back as EventBus events, which are
 * moved to the UI thread to show progress, a success dialog, a failure dialog or close the screen.
 * The activity's coroutine scope is cancelled in onDestroy.
 */
package de.elmenex.messeapp.core.activities

import android.content.DialogInterface
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import app.binding.ActivityMatchConnectionRequestBinding
import app.di4.CoroutineScopes
import app.extensions.hide
import app.extensions.show
import app.match.BackendHelper
import app.persons.PersonRepository
import app.persons.SeriesOfTopicsUser
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.R
import de.elmenex.messeapp.core.list.cellmanager.ConnectionCellManager
import de.elmenex.messeapp.core.list.cellmanager.ExhibitorCellManager
import de.elmenex.messeapp.core.match.data.MatchConnectionStatus
import de.elmenex.messeapp.core.tools.AppUtils
import de.elmenex.messeapp.core.tools.PersonListItem
import events.MatchConnectionRequestFailedEvent
import events.MatchConnectionRequestInitiatedEvent
import events.MatchConnectionRequestSuccessfulEvent
import io.realm.kotlin.where
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import matchdata.ExhibitorStore
import matchdata.MatchEntity
import org.androidannotations.annotations.EActivity
import org.androidannotations.annotations.Extra
import org.greenrobot.eventbus.Subscribe

@EActivity(resName = "activity_match_connection_request")
open class MatchConnectionRequestActivity : MatchConnectionRequestHiltBase(), CoroutineScope {
	@Extra
	@JvmField
	protected var targetPersonId: String? = null // set if a person connection should be requested

	@Extra
	@JvmField
	protected var targetExhibitorId: String? = null // maybe set instead of targetPersonId, if an exhibitor connection should be requested

	// internal variables
	private var matchRequest: SeriesOfTopicsUser? = null
	/**
	 * Filled by loadTargetCell only for exhibitor targets; stays null for person targets, so
	 * onRequestSuccess then always finishes directly.
	 */
	private var exhibitor: MatchEntity? = null
	/**
	 * Holds the text last passed to the backend by saveMessage.
	 */
	private var message: String? = null
	private lateinit var viewBinding: ActivityMatchConnectionRequestBinding

	/**
	 * Backs coroutineContext, so coroutines launched on this activity use this scope and are
	 * cancelled together in onDestroy.
	 */
	private val coroutineScope: CoroutineScope = CoroutineScopes.createScope("MatchConnection")
	override val coroutineContext: CoroutineContext
		get() = coroutineScope.coroutineContext

	companion object {}

	override fun supportsNavigationUp() = true

	override val titleResId: Int
		get() = if (matchRequest != null) {
			R.string.match_connection_request_title_person
		} else {
			R.string.match_connection_request_title_exhibitor
		}

	override fun onViewsBound() {
		super.onViewsBound()

		// Enforces the precondition that at least one target extra was supplied.
		if (targetPersonId == null && targetExhibitorId == null) {
			throw IllegalStateException("targetPersonId or targetExhibitorId must be set.")
		}

		this.viewBinding = ActivityMatchConnectionRequestBinding.bind(findViewById(R.id.coordinator))
		loadTargetCell()

		// Initial counter, e.g. "0 / 200" for an empty field; the same format is reused on every
		// text change.
		viewBinding.statusView.text = "%d / %d".format(viewBinding.inputField.length(), 200)

		viewBinding.inputField.apply {
			addTextChangedListener(object : TextWatcher {
				override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
					viewBinding.statusView.text = "%d / %d".format(viewBinding.inputField.length(), 200)
				}

				override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

				override fun afterTextChanged(s: Editable?) {}
			})
			// Caps the text at 200 characters, so the counter never goes past "200 / 200".
			filters = arrayOf<InputFilter>(InputFilter.LengthFilter(200))
		}.requestFocus() // place the cursor in the field

		viewBinding.submitButton.setOnClickListener { onSendClick(it) }
	}

	override fun onDestroy() {
		super.onDestroy()
		cancel()
	}

	/****
	 * Events
	 */

	/**
	 * Called when a connection request failed
	 * @param event event which contains the error code of the request
	 */
	@Subscribe
	fun onMatchConnectionRequestFailedEvent(event: MatchConnectionRequestFailedEvent) {
		// EventBus @Subscribe defaults to delivering on the posting thread, so UI work is moved to
		// the main thread here and in the two handlers below.
		runOnUiThread {
			showRequestFailure(event)
		}
	}

	/**
	 * Called when the connection request was send to the app backend
	 */
	@Subscribe
	fun onMatchConnectionRequestInitiatedEvent(event: MatchConnectionRequestInitiatedEvent) {
		runOnUiThread {
			showProgress()
		}
	}

	/**
	 * Called when the request was sent successfully
	 */
	@Subscribe
	fun onMatchConnectionRequestSuccessfulEvent(event: MatchConnectionRequestSuccessfulEvent) {
		runOnUiThread {
			onRequestSuccess()
		}
	}

	/**
	 * Send button was pressed. If the user has been informed yet about the data transfer
	 * required for initiating a connection, the request will be issued immediately.
	 * Otherwise, an informative hint will be displayed.
	 *
	 * @param v submit button
	 */
	private fun onSendClick(v: View) {
		// The hint appears only while both the database setting and the stored preference (true
		// when absent) are enabled; otherwise the request is sent at once.
		if (AppGlobals.database.settings().isConnectionDataHintEnabled() && AppUtils.getPreferences().getBoolean("showConnectionRequestDataHint", true)) {
			val hintMessage = if (targetPersonId != null) {
				R.string.match_connection_hint_person
			} else {
				R.string.match_connection_hint_exhibitor
			}

			AlertDialog.Builder(this)
				.setMessage(hintMessage)
				.setPositiveButton(R.string.dialog_accept) { dialog, which -> onHintConfirmed(dialog, which) }
				.setNegativeButton(R.string.dialog_cancel) { dialog, which -> onHintDismissed(dialog, which) }
				.show()
		} else {
			saveMessage()
		}
	}

	private fun onHintConfirmed(dialog: DialogInterface, which: Int) {
		// Storing false means the hint is shown only until the user accepts it once.
		AppUtils.getPreferences().edit().putBoolean("showConnectionRequestDataHint", false).apply()
		saveMessage()
	}

	/**
	 * Cancelling the hint leaves the preference unchanged and sends nothing, so the hint appears
	 * again on the next send.
	 */
	private fun onHintDismissed(dialog: DialogInterface, which: Int) {
	}

	private fun showRequestFailure(event: MatchConnectionRequestFailedEvent) {
		// The overlay is hidden in every failure case; if the profile is complete and the
		// exhibitor/no-contact case does not apply, no dialog follows.
		viewBinding.progress.progressOverlay.hide()

		// redirect user to profile settings if needed
		if (!AppGlobals.database.getUserProfileStore().isProfileComplete()) {
			AlertDialog.Builder(this)
				.setTitle(AppUtils.resStringWithReferences(R.string.match_profile_incomplete_title))
				.setMessage(AppUtils.resStringWithReferences(R.string.match_profile_incomplete_message))
				.setPositiveButton(R.string.match_profile_incomplete_open_settings, this::openProfileSettings)
				.setNegativeButton(R.string.dialog_cancel, this::onContactInfoDismissed)
				.show()
		} else if (targetExhibitorId != null && event.errorCode == BackendHelper.ErrorCode.NO_CONTACT_INFORMATION) {
			AlertDialog.Builder(this)
				.setTitle(R.string.match_no_contact_information_title)
				.setMessage(R.string.match_no_contact_information_message)
				.setPositiveButton(R.string.dialog_ok, this::onNoContactInfoDismissed)
				.show()
		}
	}

	private fun openProfileSettings(dialog: DialogInterface, which: Int) {
		val item = pageManager.profileSettingsPageItemBuilder.build()
		item.displayPage()
	}

	private fun onContactInfoDismissed(dialog: DialogInterface, which: Int) {
	}

	private fun onNoContactInfoDismissed(dialog: DialogInterface, which: Int) {
	}

	private fun showProgress() {
		viewBinding.progress.progressOverlay.show()
	}

	private fun onRequestSuccess() {
		viewBinding.progress.progressOverlay.hide()

		// Only an exhibitor loaded with status UNRELATED gets a confirmation dialog before
		// closing; every other case closes immediately.
		if (exhibitor?.status == MatchConnectionStatus.UNRELATED) {
			AlertDialog.Builder(this)
				.setMessage(R.string.match_connection_request_sent_exhibitor)
				.setPositiveButton(R.string.dialog_ok, this::onSuccessConfirmed)
				.show()
		} else {
			finish()
		}
	}

	private fun onSuccessConfirmed(dialog: DialogInterface, which: Int) {
		finish()
	}

	private fun saveMessage() {
		val text = viewBinding.inputField.text.toString()
		message = text
		// The two calls are independent, so if both extras are set, both requests are issued.
		targetPersonId?.let {
			BackendHelper.requestPersonConnection(it, text)
		}
		targetExhibitorId?.let {
			BackendHelper.requestOrgaConnection(it, message)
		}
	}

	private fun loadTargetCell() {
		if (targetPersonId != null) {
			// findFirst returns null when no record matches; the cell is still inflated and added
			// but stays unbound.
			matchRequest = realm
				.where<SeriesOfTopicsUser>()
				.equalTo("realmId", targetPersonId)
				.findFirst()

			ConnectionCellManager(
				pageManager,
				PersonRepository.newBuilder().withRealm(realm).build()
			).also { cellManager ->
				val view = layoutInflater.inflate(cellManager.layoutResId, viewBinding.actionsLayout, false)
				viewBinding.actionsLayout.addView(view)
				matchRequest?.let { cellManager.bindView(view, PersonListItem(it.person, it)) }
			}
		} else if (targetExhibitorId != null) {
			exhibitor = realm
				.where<MatchEntity>()
				.equalTo("realmId", targetExhibitorId)
				.findFirst()

			ExhibitorCellManager(
				pageManager,
				ExhibitorStore.builder().setRealm(realm).build()
			).also { cellManager ->
				val view = layoutInflater.inflate(cellManager.layoutResId, viewBinding.actionsLayout, false) as ViewGroup
				// The flag is set before bindView so it takes effect when the exhibitor cell is
				// bound.
				cellManager.addFlags(ExhibitorCellManager.CellFlag.NO_OPTION)
				viewBinding.actionsLayout.addView(view)
				exhibitor?.let { cellManager.bindView(view, it) }
			}
		}
	}
}
