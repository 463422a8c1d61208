/*
 * Handles a scanned QR code by sending it, together with an unlock id taken from the fragment
 * arguments, to the backend through `BackendHelper.unlockTicket`. On success it stores each
 * unlocked ticket and its guard entries in the local repositories and shows a dialog whose OK
 * button finishes the activity. On error it shows a dialog built from the response, whose buttons
 * trigger link actions and then restart scanning. A placeholder view stays visible while the
 * request runs. Both dialogs can only be closed through their buttons.
 */
package app.qrcode

import android.content.DialogInterface
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import app.extensions.hide
import app.extensions.show
import app.match.BackendHelper
import app.data.DataSource
import de.elmenex.messeapp.core.StringIds
import de.elmenex.messeapp.core.match.data.UnlockSyviRiaDialogActionButton
import de.elmenex.messeapp.core.match.data.UnlockSyviRiaResponse
import de.elmenex.messeapp.core.tools.AppUtils
import de.elmenex.messeapp.core.tools.LinkHandler
import de.elmenex.messeapp.core.tools.LinkType
import javax.inject.Inject
import app.realm.event.SyviRiaRepository
import app.realm.event.TicketRepository

class SyviRiaUnlockQRCodeScannerPageFragment : HiltSyviRiaUnlockQRCodeScannerPageFragment() {

    // region Properties

    @Inject
    lateinit var actionHandler: LinkHandler

    /** @returns true, if the view can be navigated out otherwise false */
    override var allowBackNavigation = false

    // endregion

    // region Private methods

    private fun showErrorDialog(errorInfo: UnlockSyviRiaResponse.Error) {
        val builder = AlertDialog
            .Builder(activity)
            .setTitle(errorInfo.localizedTitle)
            .setMessage(errorInfo.localizedText)

        // The first entry is always a plain dismiss button: titled Cancel when the response brings
        // extra buttons, OK otherwise. For example, two extra buttons give a list of three, placed
        // as negative (Cancel), positive (first extra) and neutral (second extra). Entries past
        // index 2 get no slot in the `when` below and are not shown.
        val buttonDefinitions = mutableListOf<UnlockSyviRiaDialogActionButton>()
        val extraDialogButtons = errorInfo.extraDialogButtons
        buttonDefinitions += UnlockSyviRiaDialogActionButton(
            localizedTitle = AppUtils.resString2(
                if (!extraDialogButtons.isNullOrEmpty()) StringIds.dialogCancel else StringIds.dialogOk
            ),
            actionType = LinkType.NONE,
            actionParam = null
        )
        extraDialogButtons?.let {
            buttonDefinitions += extraDialogButtons
        }

        // Shared by every button: it dismisses the dialog and hands the button's link type to
        // `actionHandler`, adding `actionParam` as the only argument, or no argument when it is
        // null. It then restarts scanning, so even the NONE-type dismiss button resumes the
        // scanner.
        val buttonClickAction =
            { diag: DialogInterface, button: UnlockSyviRiaDialogActionButton ->
                diag.dismiss()
                actionHandler.handleLink(null, button.actionType, *listOfNotNull(button.actionParam).toTypedArray())
                startScanning()
            }

        buttonDefinitions.forEachIndexed { i, button ->
            when (i) {
                0 -> builder.setNegativeButton(button.localizedTitle) { diag: DialogInterface, _: Int ->
                    buttonClickAction(diag, button)
                }

                1 -> builder.setPositiveButton(button.localizedTitle) { diag: DialogInterface, _: Int ->
                    buttonClickAction(diag, button)
                }

                2 -> builder.setNeutralButton(button.localizedTitle) { diag: DialogInterface, _: Int ->
                    buttonClickAction(diag, button)
                }
            }
        }

        val dialog = builder
            .setIconAttribute(android.R.attr.dialogIcon)
            .create()

        // Blocking back and outside taps means the dialog closes only through a button, and the
        // buttons are the only path that calls `startScanning`.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    private fun showMessageDialog(
        @StringRes title: Int,
        @StringRes message: Int,
        onDismiss: () -> Unit
    ) {
        val builder = AlertDialog
            .Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setNegativeButton(StringIds.dialogOk) { diag: DialogInterface, _: Int ->
                diag.dismiss()
                onDismiss()
            }

        val dialog = builder
            .setIconAttribute(android.R.attr.dialogIcon)
            .create()

        // As above, the single button is the only way out, so `onDismiss` always runs when this
        // dialog closes.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    // endregion

    // region Overridden methods

    override fun isScanEnabled(): Boolean = true

    override suspend fun processScanResult(code: String) {
        try {
            // The `finally` block below hides this again, whether the method returns early,
            // completes or throws.
            getPlaceholderViewOrNull()?.show()

            // A missing bundle or missing id returns without a backend call and without any
            // dialog.
            val syviRiaUnlockId = arguments
                ?.getBundle("extraParams")
                ?.getString("TICKET_GUARD_ID_PARAM")
                ?: return

            // `use` closes the guard repository once the block ends, including when the backend
            // call or a save throws.
            SyviRiaRepository
                .builder()
                .setDataSource(DataSource.MATCH)
                .build()
                .use { guardRepository ->
                    val unlockResult = BackendHelper.unlockTicket(
                        unlockId = syviRiaUnlockId,
                        guardQRCode = code
                    )

                    when (unlockResult) {
                        is UnlockSyviRiaResponse.Success -> {
                            TicketRepository
                                .builder()
                                .setDataSource(DataSource.MATCH)
                                .build()
                                .use { ticketRepository ->
                                    for ((ticket, ticketUnlocks) in unlockResult.unlockedTickets) {
                                        // Each ticket is saved before its unlocks, and each unlock
                                        // gets `event` set to that ticket before being saved on
                                        // its own.
                                        ticketRepository.saveTickets(listOf(ticket))

                                        for (ticketUnlock in ticketUnlocks) {
                                            ticketUnlock.event = ticket
                                            guardRepository.saveTicketGuards(listOf(ticketUnlock))
                                        }
                                    }
                                }

                            showMessageDialog(
                                StringIds.ticketUnlockedTitle,
                                StringIds.ticketUnlockedMessage
                            ) {
                                // Finishing the activity leaves the scanner once the unlock has
                                // succeeded, so no further scan starts on this path.
                                activity.finish()
                            }
                        }

                        is UnlockSyviRiaResponse.Error -> {
                            // Scanning resumes only after the user presses one of this dialog's
                            // buttons.
                            showErrorDialog(unlockResult)
                        }
                    }
                }
        } finally {
            getPlaceholderViewOrNull()?.hide()
        }
    }

    // endregion
}
