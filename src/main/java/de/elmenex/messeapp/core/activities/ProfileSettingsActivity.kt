/*
 * Runs the account settings screen, which shows the stored profile's email, a match-profile
 * switch, the favorite sync status and buttons to deactivate match or delete the account. onCreate
 * inflates the binding. The overridden onViewsBound hook hides sections according to app settings
 * and wires the click listeners, and from there dialogs and BackendHelper calls drive the screen.
 * Work started with launch runs in this activity's own coroutine scope, which onDestroy cancels.
 * Favorite sync progress arrives as EventBus events that rewrite the last-sync label, and leaving
 * after a deactivate, delete or logout stores the login screen display time.
 */
package de.elmenex.messeapp.core.activities

import android.content.DialogInterface
import android.os.Bundle
import android.text.format.DateFormat
import android.widget.CheckBox
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.appcompat.app.AlertDialog
import app.binding.ProfileSettingsBinding
import app.di4.CoroutineScopes
import app.extensions.hide
import app.extensions.invisible
import app.extensions.show
import app.match.BackendHelper
import app.match.UserProfileStore
import app.permission4.PreAndroid11Check
import de.elmenex.messeapp.core.AbstractAppSettings
import de.elmenex.messeapp.core.AnalyticsTracker
import de.elmenex.messeapp.core.LayoutIds
import de.elmenex.messeapp.core.StringIds
import de.elmenex.messeapp.core.ViewIds
import de.elmenex.messeapp.core.favorites.FavoriteSyncManager
import de.elmenex.messeapp.core.fragments.permission.helper.PermissionHelper
import de.elmenex.messeapp.core.tools.AppUtils
import de.elmenex.messeapp.core.tools.SettingsStore
import events.FavoriteSyncFailedEvent
import events.FavoriteSyncStartedEvent
import events.FavoriteSyncSuccessfulEvent
import events.MatchProfileChangedEvent
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import java.util.Date
import javax.inject.Inject
import org.androidannotations.annotations.EActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@EActivity
open class ProfileSettingsActivity : BaseActivity(), CoroutineScope {
    @Inject
    lateinit var favoriteManager: FavoriteSyncManager
    @Inject
    lateinit var userProfileHelper: UserProfileStore
    @Inject
    lateinit var keyValueStorage: SettingsStore
    @Inject
    lateinit var permissionHelperFactory: PermissionHelper.Factory
    @Inject
    lateinit var preAndroid11Check: PreAndroid11Check
    @Inject
    lateinit var appSettings: AbstractAppSettings

    private lateinit var viewBinding: ProfileSettingsBinding

    /**
     * Backs coroutineContext, so every launch in this activity joins this scope and is cancelled
     * with it in onDestroy.
     */
    private val scope = CoroutineScopes.createScope("ProfileSettingsAct")

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * Builds the label from the device's locale date and time formats. A timestamp of 0 is the
     * preference default when no sync has happened yet, and it shows noSyncLabel, as does a
     * missing stored profile.
     */
    private fun updateLastFavSyncTime(timestamp: Long) {
        val label = viewBinding.lastFavSyncTimeLabel

        if (timestamp > 0 && userProfileHelper.getStoredProfile() != null) {
            val date = Date(timestamp)
            val dateFormat = DateFormat.getDateFormat(this)
            val timeFormat = DateFormat.getTimeFormat(this)

            label.setText(
                    StringBuilder(AppUtils.resString2(StringIds.lastSyncLabel))
                            .append(" ")
                            .append(dateFormat.format(date))
                            .append(" ")
                            .append(timeFormat.format(date)))
        } else {
            label.setText(StringIds.noSyncLabel)
        }
    }

    /**
     * Only the deactivate button is disabled and dimmed to 0.4 alpha while the overlay shows; the
     * delete button stays clickable.
     */
    private fun setLoading(loading: Boolean) {
        if (loading) {
            viewBinding.progressLayout.progressOverlay.show()
            viewBinding.deactivateMatchButton.isEnabled = false
            viewBinding.deactivateMatchButton.alpha = 0.4f
        } else {
            viewBinding.progressLayout.progressOverlay.hide()
            viewBinding.deactivateMatchButton.isEnabled = true
            viewBinding.deactivateMatchButton.alpha = 1.0f
        }
    }

    private fun showDeleteUserAccountConfirmDialog() {
        AlertDialog.Builder(this)
                .setTitle(StringIds.deleteAccountTitle)
                .setMessage(StringIds.deleteAccountMessage)
                .setPositiveButton(StringIds.deleteAccountConfirm) { _, _ ->
                    launch {
                        setLoading(true)

                        // The email is read before the delete call, so the check below does not
                        // depend on what the stored profile holds afterwards. A missing profile
                        // gives an empty string, which takes the deletion-notice branch.
                        val email = userProfileHelper.getStoredProfile()?.email ?: ""
                        val success = BackendHelper.deleteUserProfile()

                        if (success) {
                            // test accounts get the logout dialog instead of the deletion notice
                            if (email.contains(".ulo3m8wf.tester@vendor.example")) {
                                showLogoutDialog()
                            } else {
                                showAccountDeletionDialog()
                            }

                        } else {
                            showDeleteAccountErrorDialog()
                        }

                        // Runs after whichever result dialog was shown, so the overlay is cleared
                        // on both success and failure.
                        setLoading(false)
                    }
                }
                .setNegativeButton(StringIds.cancelButton) { _, _ -> }
                .show()
    }

    /**
     * onDismiss runs on any dismissal, whether from the button, back or an outside tap.
     * toggleMatchProfile uses it to uncheck the switch.
     */
    private fun showDialogWithDismissCallback(onDismiss: (DialogInterface) -> Unit) {
        AlertDialog.Builder(this)
                .setTitle(StringIds.sessionRequiredTitle)
                .setMessage(AppUtils.resStringWithReferences(StringIds.sessionRequiredMessage))
                .setNeutralButton(StringIds.dismissButton) { _, _ -> }
                .setOnDismissListener { onDismiss(it) }
                .show()
    }

    private fun showAccountDeletionDialog() {
        AlertDialog.Builder(this)
                .setTitle(StringIds.accountDeletedTitle)
                .setMessage(StringIds.accountDeletedMessage)
                .setNeutralButton(StringIds.dismissButton) { _, _ -> }
                .setOnDismissListener {
                    finish()
                    saveLoginScreenLastDisplayTime()
                }
                .show()
    }

    private fun showDeleteAccountErrorDialog() {
        AlertDialog.Builder(this)
                .setTitle(StringIds.deleteErrorTitle)
                .setMessage(StringIds.deleteErrorMessage)
                .setNeutralButton(StringIds.dismissButton) { _, _ -> }
                .show()
    }

    private fun showDeactivateMatchDialog() {
        // Declared before the builder so the positive-button lambda can read it. It is assigned
        // only after show(), because an AlertDialog's custom view can be found only once the
        // dialog is created.
        var deactivateMatchCheckbox: CheckBox? = null
        val dialog = AlertDialog.Builder(this)
                .setView(LayoutIds.deactivateMatchDialog)
                .setTitle(StringIds.deactivateMatch)
                .setPositiveButton(StringIds.deactivateMatch) { _, _ ->
                    val profile = userProfileHelper.getStoredProfile()

                    if (profile != null) {
                        setLoading(true)
                        // When match is not active the new state stays false. When it is active, a
                        // checked box gives false and an unchecked box gives true, so the profile
                        // stays active. A checkbox that was never found compares null == false,
                        // which also gives false.
                        var newActiveState = false

                        if (userProfileHelper.isMatchActivated()) {
                            newActiveState = deactivateMatchCheckbox?.isChecked == false
                        }

                        // The match state is refreshed only after the update callback. Only a
                        // successful refresh closes the screen; a failure just removes the overlay
                        // so the user can retry.
                        BackendHelper.updateUserProfile(profile.copy(matchActivated = newActiveState)) { updatedProfile ->
                            BackendHelper.refreshMatchState { success ->
                                if (success) {
                                    saveLoginScreenLastDisplayTime()
                                    finish()
                                } else {
                                    setLoading(false)
                                }
                            }
                        }
                    }
                }
                .setNegativeButton(StringIds.cancelButton, null)
                .show()

        deactivateMatchCheckbox = dialog.findViewById(ViewIds.deactivateMatchCheckbox)
        deactivateMatchCheckbox?.text = AppUtils.resStringWithReferences(StringIds.deactivateMatchCheckboxText)

        val deactivateMatchWarning = dialog.findViewById<TextView>(ViewIds.deactivateMatchWarning)

        // Active match shows the checkbox and hides the warning; inactive match hides the checkbox
        // and leaves the warning visible.
        if (userProfileHelper.isMatchActivated()) {
            deactivateMatchWarning?.hide()
        } else {
            deactivateMatchCheckbox?.hide()
        }
    }

    private fun showLogoutDialog() {
        AlertDialog.Builder(this)
                .setTitle(StringIds.logoutTitle)
                .setMessage(StringIds.logoutMessage)
                .setNeutralButton(StringIds.dismissButton) { _, _ -> }
                .setOnDismissListener {
                    finish()
                    saveLoginScreenLastDisplayTime()
                }
                .show()
    }

    private fun toggleMatchProfile() {
        // Without a stored profile the tap does nothing.
        val profile = userProfileHelper.getStoredProfile() ?: return

        // Turning match off is always allowed when it is active; turning it on requires a complete
        // profile. Otherwise the session dialog unchecks the switch again when it closes.
        if (userProfileHelper.isMatchActivated() || userProfileHelper.isProfileComplete()) {
            // invisible rather than hide keeps the switch's layout space while the progress
            // indicator sits in its place.
            viewBinding.matchProfileStatusSwitch.invisible()
            viewBinding.matchProfileStatusSwitchProgress.show()

            // Sends the flipped flag. The switch is then redrawn from the stored profile, not from
            // the response. A null updatedProfile is tracked as a deactivation and posted as a
            // false change event.
            BackendHelper.updateUserProfile(profile.copy(matchActivated = !profile.matchActivated)) { updatedProfile ->
                updateMatchSwitch()

                viewBinding.matchProfileStatusSwitch.show()
                viewBinding.matchProfileStatusSwitchProgress.invisible()

                trackMatchActivation(updatedProfile?.matchActivated ?: false)

                EventBus.getDefault().post(MatchProfileChangedEvent(updatedProfile != null))
            }
        } else {
            showDialogWithDismissCallback { viewBinding.matchProfileStatusSwitch.isChecked = false }
        }
    }

    /**
     * Activation is recorded under the LOGIN action type and deactivation under LOGOUT, each with
     * its own label.
     */
    private fun trackMatchActivation(on: Boolean) {
        if (on) {
            AnalyticsTracker.getInstance().trackAction(AnalyticsTracker.TrackingAction.LOGIN, "matchProfile_activate", "")
        } else {
            AnalyticsTracker.getInstance().trackAction(AnalyticsTracker.TrackingAction.LOGOUT, "matchProfile_deactivate", "")
        }
    }

    private fun updateMatchSwitch() {
        // With no stored profile the text and switch keep their current state.
        val profile = userProfileHelper.getStoredProfile() ?: return
        val activated = profile.matchActivated

        if (activated) {
            viewBinding.matchStatusText.setText(StringIds.matchActivatedLabel)
            viewBinding.matchProfileStatusSwitch.isChecked = true
        } else {
            viewBinding.matchStatusText.setText(StringIds.matchDeactivatedLabel)
            viewBinding.matchProfileStatusSwitch.isChecked = false
        }
    }

    override fun onViewsBound() {
        super.onViewsBound()

        // The map setting gates the favorite sync section, and the auto-refresh setting gates the
        // match section.
        if (!appSettings.isMapEnabled) {
            viewBinding.favSyncHeader.hide()
            viewBinding.favSync.hide()
        }

        if (!appSettings.isAutoRefresh) {
            viewBinding.matchSwitchHeader.hide()
            viewBinding.matchProfileStatus.hide()
        }

        val profile = userProfileHelper.getStoredProfile()
        profile?.let { viewBinding.email.text = it.email }

        updateMatchSwitch()

        viewBinding.deactivateMatchButton.setOnClickListener { showDeactivateMatchDialog() }
        viewBinding.deleteAccountButton.setOnClickListener { showDeleteUserAccountConfirmDialog() }

        // Uses the same preference key and 0 default as onFavoriteSyncFailedEvent, so both show
        // the last stored sync time.
        val favTimestamp = AppUtils.getPreferences().getLong("lastFavSyncTimestamp", 0)
        updateLastFavSyncTime(favTimestamp)
        viewBinding.favSync.setOnClickListener { favoriteManager.scheduleSync(0) }
        viewBinding.matchProfileStatus.setOnClickListener { toggleMatchProfile() }
    }

    override val layoutResId: Int
        get() = ViewIds.profileSettingsLayout

    override val titleResId: Int
        get() = StringIds.profileTitle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewBinding = ProfileSettingsBinding.inflate(layoutInflater)
        setContentView(viewBinding.getRoot())

        // Restores the screen title once every pushed fragment has been popped, since fragments
        // may change the toolbar title.
        supportFragmentManager.addOnBackStackChangedListener {
            if (supportFragmentManager.backStackEntryCount == 0) {
                toolbar.setTitle(titleResId)
            }
        }
    }

    override fun onDestroy() {
        // Cancelling first stops any pending backend coroutine before the activity's views are
        // torn down.
        scope.cancel()
        super.onDestroy()
    }

    override fun supportsNavigationUp(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFavoriteSyncFailedEvent(event: FavoriteSyncFailedEvent) {
        // A failed sync carries no new time, so the label falls back to the last stored successful
        // timestamp.
        updateLastFavSyncTime(AppUtils.getPreferences().getLong("lastFavSyncTimestamp", 0))
    }

    /**
     * Sticky delivery hands this subscriber the most recently posted start event on registration,
     * so a sync that began before the screen opened still shows as started.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onFavoriteSyncStartedEvent(event: FavoriteSyncStartedEvent) {
        viewBinding.lastFavSyncTimeLabel.setText(StringIds.favSyncStartedLabel)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFavoriteSyncSuccessfulEvent(event: FavoriteSyncSuccessfulEvent) {
        // The event's own timestamp is shown directly instead of being read back from preferences.
        updateLastFavSyncTime(event.timestamp)
    }

    @CallSuper
    protected open fun saveLoginScreenLastDisplayTime() {
        keyValueStorage.put(SettingsStore.SettingKey.LOGIN_SCREEN_LAST_DISPLAY_TIME, System.currentTimeMillis())
    }
}
