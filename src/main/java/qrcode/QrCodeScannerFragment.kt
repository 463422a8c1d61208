package qrcode

import android.widget.Toast
import app.match.qrCodeActionFetch
import de.elmenex.messeapp.core.StringIds
import de.elmenex.messeapp.core.tools.LinkHandler
import javax.inject.Inject

/**
 * The scanner page of the menu: the backend resolves a scanned code into an action, which the link
 * handler then runs. A code it resolves to nothing is reported and scanning goes on.
 */
open class QrCodeScannerFragment : HiltQrCodeScannerFragment() {

    @Inject
    lateinit var actionHandler: LinkHandler

    override fun isScanEnabled(): Boolean = true

    override suspend fun processScanResult(result: String) {
        val action = qrCodeActionFetch(result)
        if (action == null) {
            Toast.makeText(requireContext(), StringIds.qr_code_unknown, Toast.LENGTH_LONG).show()
            startScanning()
            return
        }
        val (actionType, actionParam) = action
        actionHandler.handleRawLink(null, actionType, *listOfNotNull(actionParam).toTypedArray())
    }
}
