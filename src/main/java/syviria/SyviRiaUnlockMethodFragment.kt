/*
 * The fragment lets a user unlock by either opening a QR scanner page or picking an image that
 * holds a code. A picked image goes through onImagePickedResult, which reads a sampled bitmap,
 * copies its pixels, decodes them with ZXing and passes the text to handleResult. handleResult
 * launches a coroutine that sends the text to the backend, saves the returned tickets and guards
 * in two repositories, and shows a success or error dialog. Image and decode failures end in
 * showErrorDialog, and the coroutine scope is cancelled in onDestroy.
 */
package syviria

import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.drawable.DrawableContainer
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.StateListDrawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog

import app.match.BackendHelper

import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource

import app.binding.SyviRiaUnlockMethodBinding

import app.data.DataSource
import de.elmenex.messeapp.core.ColorIds
import de.elmenex.messeapp.core.StringIds
import de.elmenex.messeapp.core.match.data.UnlockSyviRiaDialogActionButton
import de.elmenex.messeapp.core.match.data.UnlockSyviRiaResponse
import de.elmenex.messeapp.core.tools.AppUtils
import de.elmenex.messeapp.core.tools.LinkHandler
import de.elmenex.messeapp.core.tools.LinkType

import app.extensions.hide
import app.extensions.intToPx
import app.extensions.show

import com.google.zxing.NotFoundException
import java.io.FileNotFoundException

import javax.inject.Inject

import com.google.zxing.common.HybridBinarizer
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import app.realm.event.SyviRiaRepository
import app.realm.event.TicketRepository


import org.androidannotations.annotations.EFragment
import org.androidannotations.annotations.FragmentArg

import app.di4.CoroutineScopes

/**
 * Implements CoroutineScope by delegating to a private named scope, so launch calls in this class
 * run in that scope until onDestroy cancels it.
 */
@EFragment(resName = "fragment_ticket_guard_unlock_method")
open class SyviRiaUnlockMethodFragment : BaseFragment(), CoroutineScope {

    companion object

    /**
     * Set through fragment arguments; when null, openSyviRia does nothing and handleResult skips
     * the backend call.
     */
    @JvmField
    @FragmentArg
    protected var syviRiaId: String? = null

    /**
     * Receives the action type and optional parameter of whichever button is clicked in
     * showErrorDialog, including the default button with LinkType.NONE.
     */
    @Inject
    lateinit var actionHandler: LinkHandler

    /**
     * Assigned in onCreateView; onViewCreated and handleResult read it, so neither may run before
     * that.
     */
    private lateinit var viewBinding: SyviRiaUnlockMethodBinding

    private val scope: CoroutineScope = CoroutineScopes.createScope("SyviRiaUnlockMethod")

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * Registered while the fragment is constructed, before it starts, as the Activity Result API
     * requires; the callback gets a Uri, or null when nothing was picked.
     */
    private val imagePickerLauncher =
            registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
                onImagePickedResult(uri)
            }

    // Reads the picked image and tries to decode a QR code from its pixels.
    private fun onImagePickedResult(uri: Uri?) {
        // No pick means no dialog either.
        if (uri == null) return

        // Both errors are built up front so the failure branches can share them: imageError for
        // files that cannot be read, qrError for images without a decodable code.
        val imageError = UnlockSyviRiaResponse.Error(
                getString(StringIds.ticket_guard_image_error_title), getString(StringIds.ticket_guard_image_error_text))
        val qrError = UnlockSyviRiaResponse.Error(
                getString(StringIds.ticket_guard_qr_error_title), getString(StringIds.ticket_guard_qr_error_text))
        try {
            // A null bitmap is treated the same as a file that cannot be opened.
            val bitmap = AppUtils.decodeSampledBitmap(uri, 2_000_000, false) ?: run {
                Log.e("SyviRiaUnlockMethod", "could not read image from uri '${uri}'")
                showErrorDialog(imageError)
                return
            }
            val w: Int = bitmap.width
            val h: Int = bitmap.height
            // One ARGB int per pixel, row after row; a 1000 x 800 bitmap gives 800000 ints, and
            // getPixels with stride w fills the whole array, so the bitmap can be recycled right
            // after.
            val pixels = IntArray(w * h)
            bitmap.getPixels(pixels, 0, w, 0, 0, w, h)
            bitmap.recycle()

            // The luminance source turns the pixels into grayscale and HybridBinarizer thresholds
            // them to black and white. MultiFormatReader, given no hints, tries every format it
            // supports, so a code other than QR can also pass.
            val source = RGBLuminanceSource(w, h, pixels)
            val binary = BinaryBitmap(HybridBinarizer(source))
            val reader = MultiFormatReader()
            try {
                // When no code is found, decode throws NotFoundException, which ends in the same
                // qrError dialog as a null result.
                val result = reader.decode(binary)
                if (result != null) {
                    Log.i("SyviRiaUnlockMethod", "The content of the QR image is: ${result.text}")
                    handleResult(result.text)
                } else {
                    Log.e("SyviRiaUnlockMethod", "could not decode QR code from image '${uri}'")
                    showErrorDialog(qrError)
                }
            } catch (k: NotFoundException) {
                Log.e("SyviRiaUnlockMethod", "error decoding QR code", k)
                showErrorDialog(qrError)
            }
        } catch (e: FileNotFoundException) {
            // Only FileNotFoundException is caught here; any other exception goes on to the
            // caller.
            Log.e("SyviRiaUnlockMethod", "cannot open image '${uri}'", e)
            showErrorDialog(imageError)
        }
    }

    /**
     * Opens the scanner page for the current syviRiaId; the view parameter only matches the click
     * listener signature.
     */
    private fun openSyviRia(view: View) {
        // Without a syviRiaId the button does nothing.
        syviRiaId?.let {
            pageManager.syviRiaUnlockQRCodeScannerPageItemBuilder
                    .setSyviRiaId(it)
                    .build()
                    .displayPage()
        }
    }

    /**
     * Accepts any image MIME type; the result comes back through imagePickerLauncher to
     * onImagePickedResult.
     */
    private fun launchImagePicker(view: View) {
        imagePickerLauncher.launch("image/*")
    }

    // Applies the color to the text, the ripples and the outline strokes of the button background.
    private fun tintButton(view: TextView, @ColorRes tintColor: Int) {
        val c = activity.getColor(tintColor)
        // Requires a StateListDrawable background; any other background makes this cast throw
        // ClassCastException.
        val d = view.background as StateListDrawable
        view.setTextColor(c)
        (d.constantState as DrawableContainer.DrawableContainerState?)?.children?.forEach {
            // Only RippleDrawable children with at least two layers are tinted, and layer 1 gets a
            // stroke of intToPx(1) only when it is a GradientDrawable.
            if (it is RippleDrawable) {
                if (it.numberOfLayers >= 2) {
                    it.setColor(ColorStateList.valueOf(c))
                    val l = it.getDrawable(1)
                    if (l is GradientDrawable) {
                        l.setStroke(intToPx(1), c)
                    }
                }
            }
        }
    }

    private fun showErrorDialog(e: UnlockSyviRiaResponse.Error) {
        val b = AlertDialog.Builder(activity)
                .setTitle(e.localizedTitle)
                .setMessage(e.localizedText)
        val d = e.extraDialogButtons
        // With extra buttons the default button reads cancel, otherwise ok.
        val defText =
                AppUtils.resString2(if (d != null && d.isNotEmpty()) StringIds.dialog_cancel else StringIds.dialog_ok)
        val buttons = mutableListOf<UnlockSyviRiaDialogActionButton>()
        // The default button is always at index 0, so it becomes the negative button; for example,
        // one extra button turns into the positive one.
        buttons.add(UnlockSyviRiaDialogActionButton(defText, LinkType.NONE, null))
        if (d != null) {
            buttons.addAll(d)
        }
        // Dismisses first, then passes the action parameter as a vararg of zero or one element,
        // leaving out a null parameter.
        val clickHandler = { dialog: DialogInterface, b: UnlockSyviRiaDialogActionButton ->
            dialog.dismiss()
            actionHandler.handleLink(null, b.actionType, *listOfNotNull(b.actionParam).toTypedArray())
        }
        // The dialog offers at most three buttons: negative, positive and neutral.
        buttons.forEachIndexed { i, b0 ->
            when (i) {
                // Entries past index 2 are skipped, so with three extra buttons the last one never
                // appears.
                0 -> b.setNegativeButton(b0.localizedTitle) { dialog, _ -> clickHandler(dialog, b0) }
                1 -> b.setPositiveButton(b0.localizedTitle) { dialog, _ -> clickHandler(dialog, b0) }
                2 -> b.setNeutralButton(b0.localizedTitle) { dialog, _ -> clickHandler(dialog, b0) }
            }
        }
        b.setIconAttribute(android.R.attr.dialogIcon)
        val a = b.create()
        // Back and outside touches are turned off, so the dialog closes only through a button and
        // its click handler.
        a.setCancelable(false)
        a.setCanceledOnTouchOutside(false)
        a.show()
    }

    /**
     * onResult runs only after the single button is pressed, because the dialog cannot be
     * dismissed any other way.
     */
    private fun showMessageDialog(@StringRes title: Int, @StringRes message: Int, onResult: () -> kotlin.Unit) {
        val b = AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(AppUtils.resStringWithReferences(message))
                .setNegativeButton(StringIds.dialog_ok) { dialog: DialogInterface, _ ->
                    dialog.dismiss()
                    onResult()
                }
                .setIconAttribute(android.R.attr.dialogIcon)
        val a = b.create()
        a.setCancelable(false)
        a.setCanceledOnTouchOutside(false)
        a.show()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
    ): View? {
        // The result of super is ignored; the view comes from the binding, which is inflated
        // without a parent.
        super.onCreateView(inflater, container, savedInstanceState)
        viewBinding = SyviRiaUnlockMethodBinding.inflate(inflater)
        return viewBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels this fragment's coroutine scope, which also stops an unlock still running in
        // handleResult.
        cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // tintButton needs this view's background to be a StateListDrawable.
        viewBinding.openSyviRiaOption.descriptionView.let {
            tintButton(it, ColorIds.ticket_guard_open_button)
            it.setOnClickListener(this::openSyviRia)
        }

        // The image option gets its own color and opens the image picker.
        viewBinding.pickImageOption.let { bbl ->
            bbl.descriptionView.let {
                tintButton(it, ColorIds.ticket_guard_image_button)
                it.setOnClickListener(this::launchImagePicker)
            }
        }
    }

    // Sends the scanned content to the backend and stores the unlocked tickets and ticket guards.
    private fun handleResult(result: String) {
        launch {
            // The progress bar also shows when syviRiaId is null, and the finally block hides
            // it again right away.
            viewBinding.progressBar?.root?.show()

            // The finally block hides the progress bar whether the unlock succeeds, throws or is
            // cancelled.
            try {
                syviRiaId?.let {
                    // use closes the repository once the backend call and saving are done, even
                    // when they throw.
                    SyviRiaRepository.builder()
                            .setDataSource(DataSource.MATCH)
                            .build().use { syviRiaRepository: SyviRiaRepository ->
                                BackendHelper.unlockTicket(it, result)?.let {
                                    when (it) {
                                        is UnlockSyviRiaResponse.Success -> {
                                            // For each unlocked ticket, the ticket is saved first
                                            // and then each of its guards, all inside one ticket
                                            // repository session.
                                            TicketRepository.builder()
                                                    .setDataSource(DataSource.MATCH)
                                                    .build().use { ticketRepository: TicketRepository ->
                                                        it.unlockedTickets.forEach { (ticket, ticketGuards) ->
                                                            ticketRepository.saveTicket(ticket)
                                                            ticketGuards.forEach { tg ->
                                                                tg.event = ticket
                                                                syviRiaRepository.saveSyviRia(tg)
                                                            }
                                                        }
                                                    }
                                            // Shown after both repositories are closed; pressing
                                            // ok finishes the hosting activity.
                                            showMessageDialog(
                                                    StringIds.ticket_guard_unlock_success_title,
                                                    StringIds.ticket_guard_unlock_success_text
                                            ) {
                                                activity.finish()
                                            }
                                        }

                                        is UnlockSyviRiaResponse.Error ->
                                            showErrorDialog(it)
                                    }
                                }
                            }
                }
            } finally {
                viewBinding.progressBar?.root?.hide()
            }
        }
    }
}
