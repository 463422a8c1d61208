/*
 * Shows the user's instant-connect QR code, or a message with a retry or login button when it
 * cannot be shown. Each resume runs loadQrCode, which hides the content views, shows a progress
 * overlay and then, in a coroutine on this fragment's own scope, checks login, fetches the content
 * and hands it to showQrCode. showQrCode defers to after layout so the image view has a width,
 * draws a square bitmap of that width and fills in the stored profile's name and position. The
 * binding must be set by bindViews before loadQrCode touches it, and the scope is cancelled in
 * onDestroy.
 */
package match.qrcode

import android.graphics.Bitmap
import android.graphics.Color
import android.util.Log
import app.binding.FragmentMatchQrCodeBinding
import app.di4.CoroutineScopes
import app.extensions.hide
import app.extensions.invisible
import app.extensions.show
import app.match.BackendHelper
import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.StringIds
import de.elmenex.messeapp.core.tools.DisplayFormatter
import keystore.KeystoreHelper
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.androidannotations.annotations.AfterViews
import org.androidannotations.annotations.EFragment

@EFragment(resName = "fragment_match_qr_code")
open class MatchQRCodeFragment : HiltMatchQRCodeFragment(), CoroutineScope {
    /**
     * The fragment owns this scope; coroutineContext delegates to it, so launch and cancel() here
     * act only on it.
     */
    private val scope: CoroutineScope = CoroutineScopes.createScope("MatchQRCodeFragment")
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext
    private val qrWriter = QRCodeWriter()

    private lateinit var binding: FragmentMatchQrCodeBinding

    // Cached content is used first; otherwise it is loaded from the backend and cached.
    private suspend fun fetchQrCodeContent(): String? {

        var result = KeystoreHelper.instance.getValue("instant_connect_qr_content")

        if (result != null) return result

        // Only the backend call moves to the IO dispatcher. A null result is not stored, so the
        // next load asks the backend again.
        return withContext(Dispatchers.IO) {
            BackendHelper.getInstantConnectQrCodeContent()?.also {
                KeystoreHelper.instance.putValue("instant_connect_qr_content", it)
            }
        }
    }

    private fun loadQrCode() {
        binding.description.invisible()
        binding.qrCodeOnly.invisible()
        binding.progressBar.progressOverlay.show()
        binding.noQrCodeText.invisible()
        launch {
            try {

                // When logged out, the button leads to account activation. When logged in, it is
                // only shown as a retry button after the fetch returns null.
                if (BackendHelper.isLoggedIn()) {
                    binding.noQrCodeButton.hide()

                    val qrContent = fetchQrCodeContent()
                    if (qrContent == null) {
                        binding.qrCodeLayout.hide()
                        binding.noQrCodeText.show()
                        binding.noQrCodeText.setText(StringIds.noQrCodeErrorText)
                        binding.noQrCodeButton.show()
                        binding.noQrCodeButton.setText(StringIds.noQrCodeRetryButtonText)
                        binding.noQrCodeButton.setOnClickListener {
                            // A retry reruns the whole flow, including the overlay and the login
                            // check.
                            loadQrCode()
                        }
                    } else {
                        showQrCode(qrContent)
                        binding.noQrCodeText.hide()
                    }

                } else {
                    binding.noQrCodeText.show()
                    binding.noQrCodeText.setText(StringIds.noQrCodeNotLoggedInText)
                    binding.noQrCodeButton.show()
                    binding.noQrCodeButton.setText(StringIds.noQrCodeLoginButtonText)
                    binding.noQrCodeButton.setOnClickListener {
                        pageManager.accountActivationPageItemBuilder.build().displayPage()
                    }
                }

            } finally {
                // This runs in finally, so the overlay is hidden even if the fetch throws or the
                // coroutine is cancelled.
                binding.progressBar.progressOverlay.hide()
            }
        }
    }

    private fun showQrCode(content: String) {
        // The posted lambda uses this local copy, so it keeps the binding it was created with.
        val binding = binding
        // Posting defers the drawing until the view has been laid out. Before layout, getWidth can
        // still return 0.
        binding.imageView.post {
            binding.description.show()
            binding.qrCodeOnly.show()
            binding.description.setOnClickListener {
                pageManager.ticketWalletPageItemBuilder.build().displayPage()
            }
            binding.qrCodeLayout.show()
            // The width is used for both sides. For example, a 600 px wide view gives a 600x600
            // matrix and bitmap, which is filled with one setPixel call per cell.
            val size = binding.imageView.getWidth()

            try {
                val bitMatrix = qrWriter.encode(
                    content,
                    BarcodeFormat.QR_CODE,
                    size,
                    size,
                )

                val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.RGB_565)
                for (x in 0 until size) {
                    for (y in 0 until size) {
                        bitmap.setPixel(x, y, if (bitMatrix[x, y]) Color.BLACK else Color.WHITE)
                    }
                }
                binding.imageView.setImageBitmap(bitmap)

                // With no stored profile, the QR code still shows, but the subtitle and status
                // texts are left unchanged.
                val userProfile = AppGlobals.getDatabase().getUserProfileStore().getStoredProfile() ?: return@post
                binding.subtitleView.text = "${userProfile.firstName} ${userProfile.lastName}"
                binding.statusView.text = DisplayFormatter.positionAndCompany(userProfile)

            } catch (t: WriterException) {
                Log.e("MatchQRCode", "unable to draw qr code", t)
                binding.qrCodeLayout.hide()
            }

        }
    }


    @AfterViews
    fun bindViews() {
        // The binding is lateinit, so any use before this runs throws.
        binding = FragmentMatchQrCodeBinding.bind(requireView())
    }

    override fun onResume() {
        super.onResume()
        loadQrCode()
    }

    override fun onDestroy() {
        super.onDestroy()
        // This cancels the scope and stops a load still in progress. Work already posted to the
        // image view is not tied to the scope.
        cancel()
    }
}
