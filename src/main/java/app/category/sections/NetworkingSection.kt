/*
 * Renders a contact section for a networking profile or an organization: a request message,
 * connection-state controls and contact rows for phone, mobile, email and web. onBind fills the
 * views from ContactData and wires click listeners to the companion handlers. Each handler
 * receives the section and binding explicitly, logs analytics or calls BackendHelper, and dims the
 * affected controls through the set*Enabled helpers. The bind methods report whether their block
 * is visible, and updateDividers uses that to place separators. The section is also a coroutine
 * scope, which the organization-delete path launches into.
 */
package app.category.sections

import android.content.DialogInterface
import android.util.Log
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.binding.EditCalendarEntryViewModel
import app.di4.CoroutineScopes
import app.extensions.hide
import app.extensions.show
import app.injection.TitledSection
import app.match.BackendHelper
import app.sections.NetworkingContactSection
import de.elmenex.messeapp.core.AnalyticsTracker
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.LayoutIds
import de.elmenex.messeapp.core.ResourceIdsMain
import de.elmenex.messeapp.core.StringIds
import de.elmenex.messeapp.core.activities.MatchConnectionRequestActivity_
import de.elmenex.messeapp.core.match.data.MatchConnectionStatus
import de.elmenex.messeapp.core.tools.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Both constructor values come from the caller; data drives every visible row and every backend
 * call.
 */
class NetworkingSection(
        title: String? = null,
        private val data: NetworkingContactSection.ContactData) :
        TitledSection<NetworkingSection.ViewHolder>(title),
        CoroutineScope by CoroutineScopes.createScope("NetworkingSection") {

    /**
     * Wraps the generated binding so that onBind and the click handlers reach views by name
     * instead of through findViewById.
     */
    class ViewHolder(val binding: EditCalendarEntryViewModel) : TitledSection.TitledViewHolder(binding.root)

    /**
     * Handlers take the section as a parameter so they can read its data and call its private
     * helpers.
     */
    companion object {
        /**
         * Logs the analytics event first, then asks AppUtils to dial the landline number; the same
         * pattern follows for mobile, mail and web.
         */
        private fun callPhone(section: NetworkingSection, view: View) {
            section.logTrackEvent(AnalyticsTracker.TrackingAction.CALL, "telNumber_phone")
            AppUtils.dialPhone(section.data.phone)
        }

        private fun messagePhone(section: NetworkingSection, view: View) {
            section.logTrackEvent(AnalyticsTracker.TrackingAction.MESSAGE, "telNumber_phone")
            AppUtils.callPhoneNumber(section.data.phone)
        }

        private fun callMobile(section: NetworkingSection, view: View) {
            section.logTrackEvent(AnalyticsTracker.TrackingAction.CALL, "telNumber_mobile")
            AppUtils.dialPhone(section.data.mobile)
        }

        private fun messageMobile(section: NetworkingSection, view: View) {
            section.logTrackEvent(AnalyticsTracker.TrackingAction.MESSAGE, "telNumber_mobile")
            AppUtils.callPhoneNumber(section.data.mobile)
        }

        private fun sendMail(section: NetworkingSection, view: View) {
            section.logTrackEvent(AnalyticsTracker.TrackingAction.MAIL, "mailaddress")
            AppUtils.sendEmail(null, null, section.data.email)
        }

        private fun openWeb(section: NetworkingSection, view: View) {
            section.logTrackEvent(AnalyticsTracker.TrackingAction.WEB, "webaddress")
            AppUtils.openUrlOnUiThread(section.data.web)
        }

        /**
         * Disables the request button before the new screen opens, so it cannot be tapped again in
         * the meantime. A request screen starts for each id that is present: the profile id for a
         * person, the organization id for an organization.
         */
        private fun openConnectionRequest(section: NetworkingSection, binding: EditCalendarEntryViewModel, view: View) {
            section.setRequestEnabled(binding, false)
            section.data.networkingProfileId?.let { profileId ->
                MatchConnectionRequestActivity_.builder(binding.root.context).networkingProfileId(profileId).start()
            }

            section.data.organizationId?.let { orgId ->
                MatchConnectionRequestActivity_.builder(binding.root.context).organizationId(orgId).start()
            }
        }

        /**
         * Shows the data hint only when the feature flag is on and the stored flag has not been
         * cleared. Otherwise it goes straight to the backend accept. Nothing happens without a
         * profile id.
         */
        private fun onAcceptClick(section: NetworkingSection, binding: EditCalendarEntryViewModel, view: View) {
            section.data.networkingProfileId?.let { profileId ->
                if (AppGlobals.database.featureConfig().isConnectionDataHintEnabled()
                        && AppUtils.getPreferences().getBoolean("showConnectionAcceptDataHint", true)) {
                    AlertDialog.Builder(binding.root.context)
                            .setMessage(StringIds.connectionAcceptDataHint)
                            .setPositiveButton(StringIds.connectionAcceptDataHintConfirm) { _, _ -> confirmAcceptHint(section, binding, profileId) }
                            .setNegativeButton(StringIds.connectionAcceptDataHintCancel) { dialog, which -> ignoreDialog(dialog, which) }
                            .show()
                } else {
                    section.setAcceptSuspendState(binding, false)
                    BackendHelper.acceptConnection(profileId)
                }
            }
        }

        /**
         * Clearing the preference here means the hint is shown at most until the first confirmed
         * accept. Cancelling leaves the preference untouched, so the hint returns on the next tap.
         */
        private fun confirmAcceptHint(section: NetworkingSection, binding: EditCalendarEntryViewModel, networkingProfileId: String) {
            section.setAcceptSuspendState(binding, false)
            AppUtils.getPreferences().edit().putBoolean("showConnectionAcceptDataHint", false).apply()

            BackendHelper.acceptConnection(networkingProfileId)
        }

        /**
         * Greys out accept and suspend and shows the progress indicator before the backend call
         * starts.
         */
        private fun suspendConnection(section: NetworkingSection, binding: EditCalendarEntryViewModel, view: View) {
            section.data.networkingProfileId?.let { profileId ->
                section.setAcceptSuspendState(binding, false)
                BackendHelper.suspendConnection(profileId)
            }
        }

        /**
         * A null status yields no attributes, so no dialog opens. The negative button only closes
         * the dialog. The positive button cancels a person connection directly, while an
         * organization connection is deleted inside this section's coroutine scope.
         */
        private fun showStatusDialog(section: NetworkingSection, binding: EditCalendarEntryViewModel, view: View) {
            section.dialogAttrsFor(section.data.connectionStatus)?.let { attrs ->
                AlertDialog.Builder(AppGlobals.database.activityTracker().currentActivity() ?: view.context)
                        .setTitle(attrs.title)
                        .setMessage(attrs.message)
                        .setNegativeButton(attrs.negativeButton) { dialog, which -> dismissDialog(dialog, which) }
                        .setPositiveButton(attrs.positiveButton) { dialogInterface, option ->
                            section.data.networkingProfileId?.let { profileId ->
                                section.setStatusEnabled(binding, false)
                                BackendHelper.cancelConnection(profileId)
                            }

                            section.data.organizationId?.let { orgId ->
                                section.launch {
                                    section.setStatusEnabled(binding, false)
                                    BackendHelper.deleteOrgaConnectionJob(orgId)
                                }
                            }
                        }
                        .show()
            }
        }

        /**
         * No-op callbacks; AlertDialog dismisses itself after any button press.
         */
        private fun ignoreDialog(dialog: DialogInterface, which: Int) {}

        private fun dismissDialog(dialog: DialogInterface, which: Int) {}
    }

    /**
     * Holds string resource ids for the status dialog; they are resolved when AlertDialog reads
     * them.
     */
    private data class DialogAttr(
            val title: Int,
            val message: Int,
            val positiveButton: Int,
            val negativeButton: Int)

    private val layoutId = LayoutIds.sectionNetworking

    /**
     * Copied once at construction, so later changes to data.sectionTitle do not reach getTitle.
     */
    private val sectionTitle = data.sectionTitle

    override fun getTitle() = sectionTitle

    /**
     * The layout id doubles as the view type, so sections that share this layout can share
     * recycled views.
     */
    override fun getViewType() = layoutId

    /**
     * Hidden unless at least one connection target exists, since every connection action needs one
     * of these ids.
     */
    override fun isVisible(): Boolean = data.networkingProfileId != null || data.organizationId != null

    /**
     * details holds one flag per block, in display order: request message, connection state,
     * contact rows. dividers[i] sits in front of block i+1. For example, [false, true, true] skips
     * index 0, treats index 1 as the first visible block and shows dividers[1] in front of index
     * 2.
     */
    private fun updateDividers(binding: EditCalendarEntryViewModel, details: BooleanArray) {
        val dividers = arrayOf(binding.divider1, binding.divider2)

        // All dividers are reset first because recycled views may still show dividers from an
        // earlier bind.
        dividers.forEach { it.hide() }

        // a divider is shown in front of every visible block except the first one
        var lastVisible = true
        details.forEachIndexed { index, isVisible ->
            when {
                !isVisible -> Unit
                lastVisible -> lastVisible = false
                else -> dividers[index - 1].show()
            }
        }
    }

    /**
     * Returns true when an email is shown. The same show-or-hide pattern is used by bindPhone,
     * bindMobile and bindWeb.
     */
    private fun bindEmail(binding: EditCalendarEntryViewModel): Boolean {
        return !data.email.also { email ->
            if (email.isNullOrEmpty()) {
                binding.emailLayout.hide()
            } else {
                binding.emailLayout.show()
                binding.emailText.text = email
            }
        }.isNullOrEmpty()
    }

    /**
     * Resets all three groups, re-enables every button and restores full alpha first, so a
     * recycled view carries no greyed or hidden state from an earlier bind. Returns true when the
     * connection block is shown.
     */
    private fun bindConnectionState(binding: EditCalendarEntryViewModel): Boolean {
        binding.groupConnectionRequest.hide()
        binding.groupConnectionStatus.hide()
        binding.groupConnectionAcceptSuspend.hide()

        arrayOf(binding.requestButton, binding.statusButton, binding.acceptButton, binding.suspendButton).forEach {
            it.isEnabled = true
        }

        arrayOf(binding.groupConnectionRequest, binding.groupConnectionStatus, binding.groupConnectionAcceptSuspend).map {
            it.referencedIds.toList()
        }.flatten().forEach {
            binding.root.findViewById<View>(it).alpha = 1.0f
        }

        // Returning false puts no divider in front of this block. The check only applies when an
        // networking profile id is present.
        if (data.networkingProfileId != null && data.networkingProfileId == AppGlobals.database.userProfileHelper().getStoredProfile()?.id) {
            return false // own profile: no connection controls
        }

        val status = data.connectionStatus
        Log.i("NetworkingSection", "$status")

        // Enabled here so that only UNDEFINED, below, ends up with a greyed request button.
        setRequestEnabled(binding, true)

        // Exactly one group is shown for the status. REQUESTED, IGNORED, HOLLYWOOD and CONNECTED
        // use the status group with an icon and text. OPENREQUEST shows accept and suspend.
        // UNDEFINED shows a disabled request group. Any other value, null included, shows an
        // active request group.
        when (status) {
            MatchConnectionStatus.REQUESTED -> {
                binding.groupConnectionStatus.show()
                binding.statusIcon.setImageResource(ResourceIdsMain.iconConnectionRequested)
                binding.statusTitle.setText(StringIds.connectionStatusRequested)
                binding.statusSubtitle.setText(StringIds.connectionStatusOpenHint)
            }

            MatchConnectionStatus.OPENREQUEST -> {
                binding.groupConnectionAcceptSuspend.show()
                binding.statusSubtitle.setText(StringIds.connectionStatusOpenHint)
            }

            MatchConnectionStatus.IGNORED -> {
                binding.groupConnectionStatus.show()
                binding.statusIcon.setImageResource(ResourceIdsMain.iconConnectionIgnored)
                binding.statusTitle.setText(StringIds.connectionStatusIgnored)
                binding.statusSubtitle.setText(StringIds.connectionStatusResolvedHint)
            }

            MatchConnectionStatus.HOLLYWOOD -> {
                binding.groupConnectionStatus.show()
                binding.statusIcon.setImageResource(ResourceIdsMain.iconConnectionConnected)
                binding.statusTitle.setText(StringIds.connectionStatusHollywood)
                binding.statusSubtitle.setText(StringIds.connectionStatusResolvedHint)
            }

            MatchConnectionStatus.CONNECTED -> {
                binding.groupConnectionStatus.show()
                binding.statusIcon.setImageResource(ResourceIdsMain.iconConnectionConnected)
                binding.statusTitle.setText(StringIds.connectionStatusConnected)
                binding.statusSubtitle.setText(StringIds.connectionStatusResolvedHint)
            }

            MatchConnectionStatus.UNDEFINED -> {
                binding.groupConnectionRequest.show()
                setRequestEnabled(binding, false)
            }

            else -> {
                binding.groupConnectionRequest.show()
                binding.statusSubtitle.setText(StringIds.connectionStatusOpenHint)
            }
        }

        // An organization-only section skips the pending check below, because BackendHelper tracks
        // pending work by profile id.
        val profileId = data.networkingProfileId ?: return true

        // The two helpers share one progress indicator, and the later call decides whether it is
        // visible. For CONNECTED, enabling accept and suspend hides it, then disabling status
        // shows it again. So the indicator stays visible while a request is pending, and both
        // not-pending calls leave it hidden.
        if (BackendHelper.isPendingConnection(profileId)) {
            when (status) {
                MatchConnectionStatus.CONNECTED, MatchConnectionStatus.REQUESTED,
                MatchConnectionStatus.HOLLYWOOD, MatchConnectionStatus.IGNORED -> {
                    setAcceptSuspendState(binding, true)
                    setStatusEnabled(binding, false)
                }

                MatchConnectionStatus.OPENREQUEST -> {
                    setStatusEnabled(binding, true)
                    setAcceptSuspendState(binding, false)
                }

                else -> Unit
            }
        } else {
            setStatusEnabled(binding, true)
            setAcceptSuspendState(binding, true)
        }

        return true
    }

    /**
     * Returns true when a request message is shown.
     */
    private fun bindRequestMessage(binding: EditCalendarEntryViewModel): Boolean {
        return !data.requestMessage.also { msg ->
            if (msg.isNullOrEmpty()) {
                binding.requestMessageLayout.hide()
            } else {
                binding.requestMessageLayout.show()
                // Runs of three or more line-break characters collapse to one blank line. For
                // example, "a\n\n\n\nb" becomes "a\n\nb".
                binding.requestMessageText.text = Regex("(\\r|\\n|\\r\\n){3,}").replace(msg, "\n\n")
            }
        }.isNullOrEmpty()
    }

    private fun bindMobile(binding: EditCalendarEntryViewModel): Boolean {
        return !data.mobile.also { mobile ->
            if (mobile.isNullOrEmpty()) {
                binding.mobileLayout.hide()
            } else {
                binding.mobileLayout.show()
                binding.mobileText.text = mobile
            }
        }.isNullOrEmpty()
    }

    private fun bindPhone(binding: EditCalendarEntryViewModel): Boolean {
        return !data.phone.also { phone ->
            if (phone.isNullOrEmpty()) {
                binding.phoneLayout.hide()
            } else {
                binding.phoneLayout.show()
                binding.phoneText.text = phone
            }
        }.isNullOrEmpty()
    }

    private fun bindWeb(binding: EditCalendarEntryViewModel): Boolean {
        return !data.web.also { web ->
            if (web.isNullOrEmpty()) {
                binding.webLayout.hide()
            } else {
                binding.webLayout.show()
                binding.webText.text = web
            }
        }.isNullOrEmpty()
    }

    /**
     * Every bind call runs before the array is built, including all four contact binds inside
     * any(), so each row is shown or hidden even after an earlier one returns true. Those four
     * results merge into a single third flag for the contact block.
     */
    private fun bindContent(binding: EditCalendarEntryViewModel) {
        booleanArrayOf(
                bindRequestMessage(binding),
                bindConnectionState(binding),
                arrayOf(
                        bindPhone(binding),
                        bindMobile(binding),
                        bindEmail(binding),
                        bindWeb(binding)).any { it }
        ).also { updateDividers(binding, it) }
    }

    /**
     * Disabling shows the shared progress indicator and dims the accept and suspend views to 0.4
     * alpha. Enabling hides the indicator and restores full alpha.
     */
    private fun setAcceptSuspendState(binding: EditCalendarEntryViewModel, enable: Boolean) {
        if (enable) binding.progressPersonConnection.hide() else binding.progressPersonConnection.show()

        binding.acceptButton.isEnabled = enable
        binding.suspendButton.isEnabled = enable

        binding.groupConnectionAcceptSuspend.referencedIds.forEach {
            binding.root.findViewById<View>(it).alpha = AlphaHolder.alphaFor(enable)
        }
    }

    /**
     * Same as setAcceptSuspendState, but for the status group and its button.
     */
    private fun setStatusEnabled(binding: EditCalendarEntryViewModel, enable: Boolean) {
        if (enable) binding.progressPersonConnection.hide() else binding.progressPersonConnection.show()

        binding.statusButton.isEnabled = enable

        binding.groupConnectionStatus.referencedIds.forEach {
            binding.root.findViewById<View>(it).alpha = AlphaHolder.alphaFor(enable)
        }
    }

    /**
     * Unlike the other two helpers, this one leaves the progress indicator alone.
     */
    private fun setRequestEnabled(binding: EditCalendarEntryViewModel, enable: Boolean) {
        binding.requestButton.isEnabled = enable

        binding.groupConnectionRequest.referencedIds.forEach {
            binding.root.findViewById<View>(it).alpha = AlphaHolder.alphaFor(enable)
        }
    }

    /**
     * Called on every bind, so listeners on a recycled view are replaced and capture this section
     * and binding rather than a previous one.
     */
    private fun setClickListeners(binding: EditCalendarEntryViewModel) {
        binding.phoneLayout.setOnClickListener { callPhone(this, it) }

        binding.mobileLayout.setOnClickListener { callMobile(this, it) }

        binding.messagePhoneButton.setOnClickListener { messagePhone(this, it) }

        binding.messageMobileButton.setOnClickListener { messageMobile(this, it) }

        binding.emailLayout.setOnClickListener { sendMail(this, it) }

        binding.webLayout.setOnClickListener { openWeb(this, it) }

        binding.requestButton.setOnClickListener { openConnectionRequest(this, binding, it) }

        binding.acceptButton.setOnClickListener { onAcceptClick(this, binding, it) }

        binding.suspendButton.setOnClickListener { suspendConnection(this, binding, it) }

        binding.statusButton.setOnClickListener { showStatusDialog(this, binding, it) }
    }

    /**
     * CONNECTED and IGNORED have their own wording. Every other non-null status falls back to the
     * generic status dialog.
     */
    private fun dialogAttrsFor(status: MatchConnectionStatus?): DialogAttr? {
        return when (status) {
            null -> null

            MatchConnectionStatus.CONNECTED -> DialogAttr(
                    StringIds.connectedDialogTitle,
                    StringIds.connectedDialogMessage,
                    StringIds.connectedDialogPositive,
                    StringIds.connectedDialogNegative)

            MatchConnectionStatus.IGNORED -> DialogAttr(
                    StringIds.ignoredDialogTitle,
                    StringIds.ignoredDialogMessage,
                    StringIds.ignoredDialogPositive,
                    StringIds.ignoredDialogNegative)

            else -> DialogAttr(
                    StringIds.statusDialogTitle,
                    StringIds.statusDialogMessage,
                    StringIds.statusDialogPositive,
                    StringIds.statusDialogNegative)
        }
    }

    /**
     * Nothing is tracked unless both trackingName and entityId are set. With trackingName
     * "exhibitor", entityId "42" and element "mailaddress", the event name is
     * "exhibitorDetails_mailaddress" and the label is "exhibitor_42".
     */
    private fun logTrackEvent(action: AnalyticsTracker.TrackingAction, element: String) {
        val trackingName = data.trackingName ?: return

        val entityId = data.entityId ?: return

        AnalyticsTracker.getInstance().trackAction(
                action,
                trackingName + "Details_" + element,
                trackingName + "_" + entityId)
    }

    override fun createViewHolder(view: View) = ViewHolder(EditCalendarEntryViewModel.bind(view))

    /**
     * The header is bound first. Content is bound before the listeners, so handlers are attached
     * only once the views reflect the current data.
     */
    override fun onBind(holder: ViewHolder) {
        super.bindHeader(holder)

        val binding = holder.binding

        // Organization sections replace the default title text, and person sections keep the
        // layout's text.
        if (data.organizationId != null) {
            binding.titleText.setText(StringIds.networkingOrganizationTitle)
        }

        bindContent(binding)

        setClickListeners(binding)
    }

    override fun onPageEnter() {
        super.onPageEnter()

        // When the page starts again (back from the request page), a bound section has its block
        // rebuilt, so the stored connection status shows. unregister is only called when bound.
        if (isBound()) {
            unregister()
        }
    }

    /**
     * Disabled controls are dimmed to 0.4 alpha rather than hidden, so they keep their place in
     * the layout.
     */
    private object AlphaHolder {
        fun alphaFor(enable: Boolean): Float = if (enable) 1.0f else 0.4f
    }
}
