package syviria

import android.Manifest
import android.content.Intent
import android.hardware.Camera
import android.widget.TextView
import app.match.LoginStatus
import app.realm.event.EventSession
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import de.elmenex.imm.AppHost
import de.elmenex.imm.ContentServerRule
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.R
import de.elmenex.messeapp.core.ViewIds
import de.elmenex.messeapp.core.activities.HomeAsUpActivity_
import me.dm7.barcodescanner.zxing.ZXingScannerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowCamera

/**
 * Tickets as the app opens them: logged in, the ticket wallet (opened from the match QR
 * code page through the page registry) lists the tickets the ticket backend holds for the user;
 * the ticket guard's unlock page (through the registry) starts the image picker and opens the QR
 * scanner, whose camera sees the guard's code, and the backend's answer unlocks the guard.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class TicketWalletTest {

    @Test
    fun theWalletListsTheTicketsAndTheScannedGuardCodeUnlocksTheGuard() {
        val host = AppHost()
        host.start(HomeAsUpActivity_::class.java)
        assertEquals(LoginStatus.OK, host.logIn("anna.visitor@mail.invalid", "fair2022"))

        val pages = AppGlobals.database.pageManager()
        pages.ticketWalletPageItemBuilder.build().displayPage()
        host.settle()
        assertTrue(host.texts().toString(), host.texts().contains("Day ticket 26 April"))

        // The device has a back camera, and the person allows the app to use it.
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK; orientation = 90 })
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val guardId = AppGlobals.database.realm.where(EventSession::class.java).findFirst()!!.realmId
        pages.syviRiaUnlockMethodPageItemBuilder.withSyviRiaId(guardId).build().displayPage()
        host.settle()
        // the picture option starts the image picker; the scan option opens the scanner
        host.find(host.activity!!.window.decorView) { it is TextView && it.isShown && it.text.toString() == "Pick image" }!!.performClick()
        assertEquals("image/*", shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.takeIf { it.action == Intent.ACTION_GET_CONTENT }?.type)
        host.tap("Open scanner")

        val scanner = host.activity!!.findViewById<ZXingScannerView>(ViewIds.scannerView)
        val camera = Camera.open()
        scanner.onPreviewFrame(frameShowing("3G-CERT-ANNA-VISITOR", camera.parameters.previewSize), camera)
        host.settle()
        val app = RuntimeEnvironment.getApplication()
        assertTrue(host.texts().toString(), host.texts().contains(app.getString(R.string.ticketUnlockedTitle)))
        assertNotNull(AppGlobals.database.realm.where(EventSession::class.java).equalTo("realmId", guardId).findFirst()!!.unlockDateTime)
    }

    /** A camera frame (NV21) with a QR code of [text] in its middle. */
    private fun frameShowing(text: String, size: Camera.Size): ByteArray {
        val side = minOf(size.width, size.height) / 2
        val code = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side)
        val frame = ByteArray(size.width * size.height * 3 / 2) { if (it < size.width * size.height) -1 else -128 }
        val left = (size.width - side) / 2
        val top = (size.height - side) / 2
        for (y in 0 until side) for (x in 0 until side) {
            if (code[x, y]) frame[(top + y) * size.width + left + x] = 0
        }
        return frame
    }

    companion object {
        @ClassRule @JvmField val server = ContentServerRule()
    }
}
