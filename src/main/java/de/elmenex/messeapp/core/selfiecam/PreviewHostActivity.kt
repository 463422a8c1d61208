/*
 * Preview screen for the selfie. onViewsBound observes PictureSaver.picture, and showPicture
 * follows each value: null shows the progress bar and disables share, save and delete, while a
 * file is decoded and shown. Sharing hands the file out through a FileProvider uri, and saving
 * copies it into MediaStore. Delete and retry both reset PictureSaver, which deletes the file, and
 * then close the screen.
 */
package de.elmenex.messeapp.core.selfiecam

import android.content.ContentValues
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.core.content.FileProvider
import de.elmenex.messeapp.core.StringIds
import de.elmenex.messeapp.core.tools.AppUtils
import org.androidannotations.annotations.EActivity
import java.io.File

/**
 * Shows the selfie [PictureSaver] makes, with a progress bar until it is ready, and lets the user
 * share it, save it to the picture gallery, delete it or take another one.
 */
@EActivity(resName = "preview_layout")
open class PreviewHostActivity : DependencyActivityBase() {

    /**
     * Set before onViewsBound; reading one earlier throws UninitializedPropertyAccessException.
     */
    protected lateinit var previewImage: ImageView
    protected lateinit var progressBar: ProgressBar
    protected lateinit var shareButton: ImageButton
    protected lateinit var saveButton: ImageButton
    protected lateinit var deleteButton: ImageButton
    protected lateinit var backButton: ImageButton
    protected lateinit var retryButton: Button

    /**
     * The last value the observer delivered; null while the picture is being made, so share and
     * save return early.
     */
    private var picture: File? = null

    override val isToolbarEnabled: Boolean
        get() = false

    override val isNavigationEnabled: Boolean
        get() = false

    override fun onViewsBound() {
        super.onViewsBound()
        // With this activity as owner, the current value arrives once it is started and
        // observation ends when it is destroyed.
        PictureSaver.picture.observe(this) { file -> showPicture(file) }
        shareButton.setOnClickListener { sharePicture() }
        saveButton.setOnClickListener { savePicture() }
        deleteButton.setOnClickListener { discardPicture() }
        retryButton.setOnClickListener { discardPicture() }
        backButton.setOnClickListener { finish() }
    }

    private fun showPicture(file: File?) {
        picture = file
        val ready = file != null
        progressBar.visibility = if (ready) View.GONE else View.VISIBLE
        listOf(shareButton, saveButton, deleteButton).forEach { it.isEnabled = ready }
        // Decodes the whole file on each update; a null file clears the image.
        previewImage.setImageBitmap(file?.let { BitmapFactory.decodeFile(it.absolutePath) })
    }

    private fun sharePicture() {
        val file = picture ?: return
        // The authority is the package name twice, joined by a dot: a package "a.b" gives
        // "a.b.a.b". It has to match a provider declared with that authority.
        val uri = FileProvider.getUriForFile(this, "$packageName.$packageName.provider", file)
        val intent = Intent(Intent.ACTION_SEND)
            .setType("image/jpeg")
            .putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // The read-grant flag lets the chosen app open the cache file through the uri.
        startActivity(Intent.createChooser(intent, AppUtils.resString2(StringIds.shareChooserTitle)))
    }

    /** Adds the picture to the gallery, in the album the camera configuration names. */
    private fun savePicture() {
        val file = picture ?: return
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "selfie_${System.currentTimeMillis()}.jpg")
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + CameraConfigHolder.getConfigString())
        }
        // If the insert fails, nothing is written and the save button stays enabled.
        val uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return
        contentResolver.openOutputStream(uri)?.use { output -> file.inputStream().use { it.copyTo(output) } }
        // Saved once; the button stays off for this picture.
        saveButton.isEnabled = false
    }

    private fun discardPicture() {
        // reset deletes the file and posts null, so a reopened preview shows progress until a new
        // picture is made.
        PictureSaver.reset()
        finish()
    }
}
