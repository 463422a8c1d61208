/*
 * Runs a selfie screen that shows either a live camera preview or a chosen gallery image under a
 * selectable overlay, then hands the capture to PictureSaver and opens PreviewActivity_. onCreate
 * builds the permission list, registers the photo-picker launcher, attaches the permission helper
 * to the lifecycle and starts collecting view-model results. onViewsBound wires the buttons,
 * restores the stored flash mode, reads the overlay files and builds the overlay buttons. onStart
 * does nothing until every listed permission is granted; it then either creates or restarts the
 * camera, or redisplays the gallery bitmap, and onStop releases the camera again. isCameraMode,
 * galleryBitmap, selectedOverlayIndex and the two overlay file lists are shared by these paths and
 * by the capture, save and overlay-click handlers.
 */
package de.elmenex.messeapp.core.selfiecam

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.hardware.Camera
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import de.elmenex.messeapp.core.AbstractAppSettings
import de.elmenex.messeapp.core.LayoutIds
import de.elmenex.messeapp.core.ResourceIdsMain
import de.elmenex.messeapp.core.StringIds
import de.elmenex.messeapp.core.fragments.permission.helper.PermissionHelper
import de.elmenex.messeapp.core.fragments.permission.model.PermissionCoordinatorItem
import de.elmenex.messeapp.core.fragments.permission.model.PermissionType
import de.elmenex.messeapp.core.tools.AppUtils

import app.permission.PermissionCoordinatorFragment
import app.permission4.PreAndroid11Check
import app.permission5.CameraPermissionError
import app.permission5.PermissionEvent
import app.permission5.PermissionResult

import io.reactivex.Observable
import util.BannerImageLoader
import kotlinx.coroutines.flow.FlowCollector

import java.io.File
import java.util.regex.Pattern

import javax.inject.Inject

import com.squareup.picasso.Picasso

import org.androidannotations.annotations.EActivity
import org.androidannotations.annotations.ViewById

@EActivity(resName = "activity_camera")
open class CameraActivity : HiltActivityBase(), PermissionCoordinatorFragment.ResultCallback {

    companion object {
        private val TAG: String = CameraActivity::class.java.simpleName
        /**
         * Matched only in onActivityResult, for the ACTION_PICK intent started in
         * pickImageFromGallery.
         */
        private const val GALLERY_PHOTO_REQUEST_CODE = 1337
    }

    @ViewById(resName = "button_switch_camera")
    protected lateinit var btnSwitchCamera: ImageButton

    @ViewById(resName = "button_camera_mode")
    protected lateinit var btnCameraMode: ImageButton

    @ViewById(resName = "button_done")
    protected lateinit var btnCreateImage: Button

    @ViewById(resName = "camera_overlays_scroller")
    protected lateinit var overlayGalleryScroller: HorizontalScrollView

    @ViewById(resName = "camera_overlays")
    protected lateinit var overlayGallery: LinearLayout

    @ViewById(resName = "spacer_left")
    protected lateinit var overlayGallerySpacerLeft: View

    @ViewById(resName = "spacer_right")
    protected lateinit var overlayGallerySpacerRight: View

    @ViewById(resName = "camera_container")
    protected lateinit var cameraContainer: RelativeLayout

    /**
     * Filled by initFlashModes; updateFlashMode requires every mode it shows to be one of these
     * keys.
     */
    private var flashModeIcons: Map<String, Int>? = null
    private lateinit var pickMedia: ActivityResultLauncher<PickVisualMediaRequest>
    private lateinit var permissionHelper: PermissionHelper
    private lateinit var permissionList: List<PermissionCoordinatorItem>
    /**
     * Null until createCameraSurface runs; onStop releases the camera but keeps this object, so
     * onStart can restart its preview instead of building a new one.
     */
    private var cameraController: CameraPreview? = null
    /**
     * Kept so onDestroy can unregister the same hook that onCreate registered.
     */
    private var shutdownHook: Thread? = null
    /**
     * Index into the current camera's flashModes list, persisted across launches; it may exceed a
     * shorter list after switching cameras, in which case updateFlashMode falls back to the first
     * mode.
     */
    private var flashModeIndex = 0
    /**
     * Non-null only while a decoded gallery image is shown; onStart decodes galleryImagePath again
     * when this is null in gallery mode.
     */
    private var galleryBitmap: Bitmap? = null
    /**
     * File path read from the MediaStore DATA column of the picked image.
     */
    private var galleryImagePath: String? = null
    private var isCameraMode: Boolean = true
    /**
     * Lets setCameraMode start the preview only when the activity is already resumed.
     */
    private var isResumed: Boolean = false
    /**
     * Holds the files whose names contain "Preview"; one overlay button is built per entry.
     */
    private var overlayFiles: ArrayList<File>? = null
    /**
     * Holds the matched files whose names lack "Preview"; this list is indexed by
     * selectedOverlayIndex when saving and when showing the overlay image.
     */
    private var previewFiles: List<File>? = null
    /**
     * Container width in pixels, set after layout; used as the square target size when decoding
     * gallery images.
     */
    private var previewSize: Int = 0
    /**
     * Shared index into both file lists; starts at 0, matching the button highlighted when the
     * buttons are built.
     */
    private var selectedOverlayIndex: Int = 0
    /**
     * Larger side of the first gallery button, measured once in setupPreviewSize; 0 until then.
     */
    private var thumbnailSize: Int = 0

    @ViewById(resName = "camera_preview")
    protected lateinit var cameraView: FrameLayout

    @ViewById(resName = "image_preview")
    protected lateinit var galleryImageView: ImageView

    @ViewById(resName = "overlay")
    protected lateinit var overlayIV: ImageView

    @ViewById(resName = "camera_controls")
    protected lateinit var cameraControls: View

    @ViewById(resName = "gallery_image_controls")
    protected lateinit var galleryImageControls: View

    @ViewById(resName = "button_capture")
    protected lateinit var btnTakePicture: ImageButton

    @ViewById(resName = "button_gallery1")
    protected lateinit var btnPickFromGallery1: ImageButton

    @ViewById(resName = "button_gallery2")
    protected lateinit var btnPickFromGallery2: ImageButton

    @ViewById(resName = "button_switch_flash")
    protected lateinit var btnFlashMode: ImageButton

    private val viewModel by viewModels<CameraViewModel>()

    @Inject
    lateinit var cameraSettings: AbstractAppSettings

    @Inject
    lateinit var preAndroid11Check: PreAndroid11Check

    @Inject
    lateinit var permissionHelperFactory: PermissionHelper.Factory

    /**
     * Receives the captured JPEG bytes and pairs them with the previewFiles entry at the selected
     * index, or with no overlay when the index is out of range, plus the active camera id.
     */
    private val pictureCallback = Camera.PictureCallback { data, camera ->
        Log.i(TAG, "picture taken")
        if (selectedOverlayIndex < previewFiles!!.size) {
            PictureSaver.savePicture(
                data,
                previewFiles!![selectedOverlayIndex],
                cameraController!!.cameraId
            )
        } else {
            PictureSaver.savePicture(data, null, cameraController!!.cameraId)
        }
        // The capture button stays disabled until onResume runs again after this screen returns.
        startActivity(Intent(this, PreviewActivity_::class.java))
    }

    //region Permission handling

    private fun initPermissionList() {
        // Camera is always required; the two storage permissions are added only below Android 11,
        // so later versions never ask for them.
        permissionList = buildList<PermissionCoordinatorItem> {
            add(PermissionCoordinatorItem(PermissionType.CAMERA_SELFIE, true))
            if (preAndroid11Check.isBeforeAndroid11()) {
                add(PermissionCoordinatorItem(PermissionType.READ_EXTERNAL_STORAGE, true))
                add(PermissionCoordinatorItem(PermissionType.WRITE_EXTERNAL_STORAGE, true))
            }
        }
    }

    /**
     * Delegates to the helper; its only caller ignores the Boolean result.
     */
    private fun checkPermissions(): Boolean {
        return permissionHelper.shouldShowPermissionRationale(this, permissionList)
    }

    /**
     * Passed to the helper factory in onCreate as its callback.
     */
    private fun onResumeAction() {
        checkPermissions()
    }

    /**
     * Registered from onCreate because activity-result launchers must be registered before the
     * activity is started.
     */
    private fun registerPickMediaLauncher() {
        pickMedia =
            registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
                loadImageFromUri(uri)
            }
    }

    /**
     * True only when every entry in permissionList is granted; an empty list would yield true.
     */
    private fun arePermissionsGranted(): Boolean {
        return permissionList
            .map { permissionHelper.isPermissionGranted(this, it.permissionType) }
            .all { it }
    }

    /**
     * With the camera granted, builds the camera surface; otherwise read-storage access alone is
     * enough to load the latest-image thumbnail.
     */
    private fun onPermissionDialogDismissed() {
        if (permissionHelper.isPermissionGranted(this, PermissionType.CAMERA_SELFIE)) {
            createCameraSurface()
        } else {
            if (permissionHelper.isPermissionGranted(this, PermissionType.READ_EXTERNAL_STORAGE)) {
                setupPreviewSize()
            }
        }
    }

    private fun onPermissionDeclined(permissionType: PermissionType) {
        viewModel.onEvent(PermissionEvent.OnPermissionDenied(permissionType = permissionType))
    }

    //endregion

    //region Main Activity Overrides

    @Override
    override fun onViewsBound() {
        // A device without a camera shows the closing error dialog, and none of the buttons below
        // get wired.
        super.onViewsBound()

        if (!checkCameraFeature(this)) {
            return
        }

        btnTakePicture.setOnClickListener {
            // Disabled before capturing so a second tap cannot start another capture before
            // pictureCallback fires.
            btnTakePicture.isEnabled = false
            cameraController!!.takePicture(pictureCallback)
        }
        btnCreateImage.setOnClickListener {
            // No-op until a gallery image has been decoded.
            if (galleryBitmap == null) {
                return@setOnClickListener
            }
            btnCreateImage.isEnabled = false
            PictureSaver.saveGalleryPicture(galleryBitmap, galleryImagePath, previewFiles?.getOrNull(selectedOverlayIndex))
            // Dropping the reference makes onStart decode the file again if the user comes back
            // while still in gallery mode.
            galleryBitmap = null
            startActivity(Intent(this, PreviewActivity_::class.java))
        }
        btnSwitchCamera.setOnClickListener {
            // Flash support differs between cameras, so the flash button and mode are reapplied
            // for the new camera.
            cameraController!!.switchCamera()
            updateFlashMode()
        }
        if (Camera.getNumberOfCameras() <= 1) {
            btnSwitchCamera.isEnabled = false
            btnSwitchCamera.setImageResource(ResourceIdsMain.switchCameraDisabled)
        }
        btnPickFromGallery1.setOnClickListener { pickImageFromGallery() }
        btnPickFromGallery2.setOnClickListener { pickImageFromGallery() }
        btnCameraMode.setOnClickListener { setCameraMode(true) }

        flashModeIndex = AppUtils.getPreferences().getInt("SelfieTime.LastFlashMode", 0)
        btnFlashMode.setOnClickListener {
            // Cycles through the supported modes and wraps around: with 3 modes, index 2 becomes
            // 3, which wraps to 0.
            val index = (flashModeIndex + 1).let { if (it >= cameraController!!.flashModes!!.size) 0 else it }
            flashModeIndex = index
            AppUtils.getPreferences().edit()
                .putInt("SelfieTime.LastFlashMode", index)
                .apply()
            updateFlashMode()
        }
        // Posted so it runs after layout, when the container width is known; setting the height to
        // that width makes the preview square.
        cameraView.post {
            previewSize = cameraContainer.measuredWidth
            val params = cameraContainer.layoutParams
            params.height = previewSize
            cameraContainer.layoutParams = params
        }
        // Spacer widths depend on the measured scroller and first button, so they are computed
        // after layout as well.
        overlayGallerySpacerLeft.post {
            centerOverlaySpacer(this.overlayGallerySpacerLeft)
        }
        overlayGallerySpacerRight.post {
            centerOverlaySpacer(this.overlayGallerySpacerRight)
        }

        // loadOverlayFiles must run before loadOverlayPreview, which dereferences previewFiles
        // with !!.
        loadOverlayFiles()
        initFlashModes()
        loadOverlayPreview()

        if (cameraController != null) {
            cameraController!!.resumePreview()
        }
        PictureSaver.reset()
    }

    @Override
    override fun onResult(
        permissionAction: PermissionCoordinatorFragment.PermissionResultType,
        permissionType: PermissionType
    ) {
        // Other result types are ignored.
        when (permissionAction) {
            PermissionCoordinatorFragment.PermissionResultType.DIALOG_DISMISS -> onPermissionDialogDismissed()
            PermissionCoordinatorFragment.PermissionResultType.DECLINE -> onPermissionDeclined(permissionType)
            else -> {
            }
        }
    }

    @Override
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed picks are ignored.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                GALLERY_PHOTO_REQUEST_CODE -> handleGalleryResult(data)
            }
        }
    }

    @Override
    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)
        // Every PermissionCoordinatorFragment attached here, including the storage request from
        // pickImageFromGallery, reports back through onResult.
        if (fragment is PermissionCoordinatorFragment) {
            fragment.setCallback(this)
        }
    }

    @Override
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initPermissionList()
        registerPickMediaLauncher()

        // The helper is created with onResumeAction as its callback and observes this activity's
        // lifecycle.
        permissionHelper = permissionHelperFactory
            .create(::onResumeAction)
            .also(this.lifecycle::addObserver)

        // The view model's reply reaches ViewEffectCollector, which opens the permission dialog on
        // PermissionGranted.
        viewModel.onEvent(PermissionEvent.OnPermissionGranted)
        observeViewEffect()

        // Releases the camera if the process runs JVM shutdown hooks before the normal lifecycle
        // callbacks.
        val hook = object : Thread() {
            override fun run() {
                cameraController?.releaseCamera(true)
                PictureSaver.reset()
            }
        }
        shutdownHook = hook
        Runtime.getRuntime().addShutdownHook(hook)
    }

    @Override
    override fun onDestroy() {
        super.onDestroy()
        // Unregistering also stops the runtime from holding a reference to this activity through
        // the hook.
        shutdownHook?.let { Runtime.getRuntime().removeShutdownHook(it) }
        shutdownHook = null
        PictureSaver.reset()
    }

    @Override
    override fun onPause() {
        super.onPause()
        isResumed = false
    }

    @Override
    override fun onResume() {
        super.onResume()
        isResumed = true
        // Re-enables the buttons that the capture and save handlers disable before leaving the
        // screen.
        btnTakePicture.isEnabled = true
        btnCreateImage.isEnabled = true
    }

    @Override
    override fun onStart() {
        super.onStart()
        // Without every permission nothing is set up; the permission flow later calls back through
        // onResult.
        if (arePermissionsGranted()) {
            setupPreviewSize()
            if (isCameraMode) {
                if (cameraController == null) {
                    createCameraSurface()
                } else {
                    // An existing controller was released in onStop, so its preview is started
                    // again instead of building a new surface.
                    cameraController!!.startPreview()
                    cameraController!!.resumePreview()
                }
            } else {
                if (galleryBitmap == null) {
                    loadGalleryImage()
                }
                galleryImageView.setImageBitmap(galleryBitmap)
            }
        }
    }

    @Override
    override fun onStop() {
        Log.i(TAG, "onStop")
        super.onStop()
        // Frees the camera while the screen is hidden; the controller object is kept for onStart.
        cameraController?.releaseCamera(true)
        // Only the view is cleared; galleryBitmap stays so onStart can show it again without
        // decoding.
        galleryImageView.setImageDrawable(null)
    }

    //endregion

    private fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
        // Returns a power-of-two factor. Example: 4000x3000 with a 1000x1000 target gives halves
        // of 2000x1500; factor 1 passes both checks and becomes 2, then 750 < 1000 stops the loop,
        // so the image is decoded at 2000x1500.
        var inSampleSize = 1

        val (height: Int, width: Int) = options.run { outHeight to outWidth }

        // Images already within the requested size are decoded at full size (factor 1).
        if (height > reqHeight || width > reqWidth) {

            val halfHeight = height / 2
            val halfWidth = width / 2

            // Keep doubling the sample size as long as both halved dimensions
            // still reach the requested height and width.
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2
            }
        }

        return inSampleSize
    }

    /**
     * Spacer width is half the scroller minus half the first button's width plus padding, so the
     * first and last buttons can scroll to the center. Example: a 1080 scroller and a 200-wide
     * button with 10 padding each side give 540 - 110 = 430; with no buttons, spacers keep their
     * size.
     */
    private fun centerOverlaySpacer(spacerView: View) {
        if (overlayGallery.childCount > 0) {
            val galleryImage = overlayGallery.getChildAt(0)
            val imageSize = galleryImage.width + galleryImage.paddingLeft + galleryImage.paddingRight
            val newSpacerWidth = overlayGalleryScroller.width / 2 - imageSize / 2
            val params = spacerView.layoutParams
            params.width = newSpacerWidth
            spacerView.layoutParams = params
        }
    }

    private fun checkCameraFeature(context: Context): Boolean {
        if (!context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            showCameraErrorDialog()
            return false
        }
        return true
    }

    private fun createCameraSurface() {
        Log.i(TAG, "createSurface")
        // If the camera fails to start, the error dialog is shown and the controller is never
        // added to the view.
        cameraController = CameraPreview(this)
        if (!cameraController!!.tryStartCamera()) {
            showCameraErrorDialog()
            return
        }
        cameraView.addView(cameraController)

        // A null or empty mode list disables the button here; updateFlashMode below then switches
        // the icon to the unavailable one.
        if (cameraController!!.flashModes == null) {
            btnFlashMode.isEnabled = false
            btnFlashMode.setImageResource(ResourceIdsMain.flashOff)
        } else if (cameraController!!.flashModes!!.isEmpty()) {
            btnFlashMode.isEnabled = false
            btnFlashMode.setImageResource(ResourceIdsMain.flashOff)
        }

        updateFlashMode()
    }

    private fun handleGalleryResult(result: Intent?) {
        // Reads the file path from the DATA column of the first row, then decodes it like any
        // other gallery image.
        val selectedImageUri = result?.data ?: return
        val filePathColumn = arrayOf(MediaStore.Images.Media.DATA)
        val cursor = contentResolver.query(
            selectedImageUri,
            filePathColumn,
            null,
            null,
            null
        ) ?: return

        cursor.moveToFirst()
        galleryImagePath = cursor.getString(cursor.getColumnIndex(filePathColumn[0]))
        cursor.close()

        loadGalleryImage()
    }

    /**
     * Android 11 and later use the system photo picker. Older versions need read-storage
     * permission for ACTION_PICK and otherwise request it, and the user must tap again after
     * granting.
     */
    private fun pickImageFromGallery() {
        // Without legacy storage access, use the photo picker instead.
        if (!preAndroid11Check.isBeforeAndroid11()) {
            pickMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        } else {
            // Check for external storage permission before launching
            if (permissionHelper.isPermissionGranted(this, PermissionType.READ_EXTERNAL_STORAGE)) {
                startActivityForResult(
                    Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                    GALLERY_PHOTO_REQUEST_CODE
                )
            } else {
                PermissionCoordinatorFragment.show(
                    supportFragmentManager,
                    listOf(
                        PermissionCoordinatorItem(PermissionType.READ_EXTERNAL_STORAGE, true)
                    )
                )
            }
        }
    }

    /**
     * Icons for the four flash modes this screen can show; a supported mode outside these keys has
     * no icon.
     */
    private fun initFlashModes() {
        flashModeIcons = buildMap<String, Int> {
            put(Camera.Parameters.FLASH_MODE_ON, ResourceIdsMain.flashOn)
            put(Camera.Parameters.FLASH_MODE_OFF, ResourceIdsMain.flashOff)
            put(Camera.Parameters.FLASH_MODE_AUTO, ResourceIdsMain.flashAuto)
            put(Camera.Parameters.FLASH_MODE_RED_EYE, ResourceIdsMain.flashRedEye)
        }
    }

    private fun loadGalleryImage() {
        // The old bitmap is detached from the view before recycling so the view never draws a
        // recycled bitmap.
        if (galleryBitmap != null) {
            galleryImageView.setImageDrawable(null)
            galleryBitmap!!.recycle()
            galleryBitmap = null
        }
        // First decode with inJustDecodeBounds=true to check dimensions
        val options = BitmapFactory.Options().apply {
            inMutable = true
            inJustDecodeBounds = true
        }
        // The bounds-only pass fills outWidth and outHeight without allocating pixels.
        BitmapFactory.decodeFile(galleryImagePath, options)

        // The square previewSize target keeps decoded images near the on-screen size.
        options.inSampleSize = calculateInSampleSize(options, previewSize, previewSize)

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false
        val result = BitmapFactory.decodeFile(galleryImagePath, options)

        // On decode failure the user is told and the screen stays in its current mode.
        if (result == null) {
            AlertDialog.Builder(this).setMessage(StringIds.imageLoadFailed)
                .setPositiveButton(StringIds.buttonOk, null)
                .show()
            return
        }

        // prepareBitmap may return a different bitmap; the source is recycled only in that case,
        // so the shown bitmap is never recycled.
        galleryBitmap = BannerImageLoader.prepareBitmap(result, galleryImagePath)
        if (galleryBitmap != result) {
            result.recycle()
        }
        galleryImageView.setImageBitmap(galleryBitmap)
        // Switching to gallery mode also releases the camera.
        setCameraMode(false)
    }

    /**
     * Same path lookup as handleGalleryResult, for the Uri returned by the photo picker.
     */
    private fun loadImageFromUri(result: Uri?) {
        val selectedImageUri = result ?: return
        val filePathColumn = arrayOf(MediaStore.Images.Media.DATA)
        val cursor = contentResolver.query(
            selectedImageUri,
            filePathColumn,
            null,
            null,
            null
        ) ?: return

        cursor.moveToFirst()
        galleryImagePath = cursor.getString(cursor.getColumnIndex(filePathColumn[0]))
        cursor.close()

        loadGalleryImage()
    }

    /**
     * Finds the newest image by DATE_TAKEN and shows it as the thumbnail on both gallery buttons.
     */
    private fun loadLatestGalleryImage() {
        val projection = arrayOf(
            MediaStore.Images.ImageColumns._ID,
            MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
            MediaStore.Images.ImageColumns.DATE_TAKEN,
            MediaStore.Images.ImageColumns.MIME_TYPE
        )
        val cursor = contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            projection, null, null, "${MediaStore.Images.ImageColumns.DATE_TAKEN} DESC"
        )

        var bitmap: Bitmap?
        cursor?.let {
            if (it.moveToFirst()) {
                // Column 1 is DATA in the projection above.
                val imagePath = it.getString(1)
                val options = BitmapFactory.Options()
                options.inJustDecodeBounds = true
                BitmapFactory.decodeFile(imagePath, options)

                // Decoded close to thumbnailSize, so setupPreviewSize must have measured the
                // button first.
                options.inSampleSize = calculateInSampleSize(options, thumbnailSize, thumbnailSize)
                options.inJustDecodeBounds = false

                bitmap = BitmapFactory.decodeFile(imagePath, options)
                // An unreadable newest image falls back to the placeholder background.
                if (bitmap == null) {
                    btnPickFromGallery1.setBackgroundResource(ResourceIdsMain.galleryPlaceholderBackground)
                    btnPickFromGallery2.setBackgroundResource(ResourceIdsMain.galleryPlaceholderBackground)
                } else {
                    bitmap = BannerImageLoader.prepareBitmap(bitmap!!, imagePath)
                    btnPickFromGallery1.setImageBitmap(bitmap)
                    btnPickFromGallery2.setImageBitmap(bitmap)
                    btnPickFromGallery1.setBackgroundResource(ResourceIdsMain.galleryThumbnailBackground)
                    btnPickFromGallery2.setBackgroundResource(ResourceIdsMain.galleryThumbnailBackground)
                }
            }
            // Closed whether or not a row was found; a null cursor skips everything.
            it.close()
        }
    }

    private fun loadOverlayFiles() {
        Log.i(TAG, "Overlay files:")

        // Matches names ending in "_overlay" or "_overlayPreview" followed by a 3- or 4-character
        // extension, e.g. "x_overlay.png" and "x_overlayPreview.jpeg".
        val pattern = Pattern.compile(".*_((overlay)|(overlayPreview))\\.(\\w){3,4}")
        // Reads all files from the file directory, filters for and selects to a file collection
        // split into overlays and overlay previews.
        val overlayFilesArr: Array<String> = File(AppUtils.getFilesPath()).list { dir: File?, filename: String ->
            pattern.matcher(filename).matches()
        }
        overlayFilesArr.forEach { Log.i(TAG, it) }
        // Sorting before grouping keeps both groups in name order, so the "Preview" file and the
        // plain file of one base name share an index when every base name has both; blockingGet
        // runs the chain on the calling thread.
        Observable.fromArray(*overlayFilesArr).sorted()
            .map { filename: String ->
                File(AppUtils.getFilesPath() + filename)
            }.toMultimap { f: File ->
                f.name.contains("Preview")
            }.blockingGet()?.let { fileMap ->
                fileMap[true] to fileMap[false]
            }?.also {
                // Names containing "Preview" go to overlayFiles (the button images); the rest go
                // to previewFiles. A missing group becomes an empty list.
                overlayFiles = ArrayList(it.first.orEmpty())
                previewFiles = ArrayList(it.second.orEmpty())
            }?.run {
                mutableListOf<ImageButton>().apply {
                    // One button per entry; the id and the click handler both carry the entry's
                    // index.
                    overlayFiles?.forEachIndexed { index: Int, file: File ->
                        val overlayButton = layoutInflater.inflate(
                            LayoutIds.itemOverlayButton,
                            overlayGallery,
                            false
                        ) as ImageButton
                        Picasso.with(this@CameraActivity)
                            .load(file)
                            .into(overlayButton)
                        overlayGallery.addView(overlayButton)
                        add(overlayButton)

                        // Highlights the first button to match the initial selectedOverlayIndex of
                        // 0.
                        if (index == 0) {
                            overlayButton.setBackgroundResource(ResourceIdsMain.overlaySelectedBackground)
                        }
                        overlayButton.id = index
                        overlayButton.setOnClickListener { v ->
                            onOverlayClick(this@apply, overlayButton, index, v)
                        }
                    }
                }
            }
    }

    private fun onOverlayClick(overlayButtons: List<ImageButton>, overlayButton: ImageButton, index: Int, v: View) {
        // Removes the highlight from the previously selected button before marking the new one.
        overlayButtons[selectedOverlayIndex].background = null
        overlayButton.setBackgroundResource(ResourceIdsMain.overlaySelectedBackground)

        selectedOverlayIndex = index

        // Scrolls so the tapped button is centered. Example: left 400, padding 10, spacer 430,
        // button 220, scroller 1080 gives 400 + 10 + 430 + (220 - 1080) / 2 = 410.
        val target =
            (overlayButton.left + overlayButton.paddingLeft
                + overlayGallerySpacerLeft.width + (overlayButton.width - overlayGalleryScroller.width) / 2)
        overlayGalleryScroller.smoothScrollTo(target, 0)

        loadOverlayPreview()
    }

    private fun loadOverlayPreview() {
        // An index beyond previewFiles leaves the overlay view showing its previous image.
        if (selectedOverlayIndex < previewFiles!!.size) {
            Picasso.with(this)
                .load(previewFiles!![selectedOverlayIndex])
                .into(overlayIV)
        }
    }

    private fun observeViewEffect() {
        // Collection runs only while the activity is at least started, so dialogs are not shown
        // while it is hidden.
        lifecycleScope.launchWhenStarted {
            viewModel.uiEvents.collect(ViewEffectCollector(this@CameraActivity))
        }
    }

    private fun setCameraMode(mode: Boolean) {
        isCameraMode = mode
        if (mode) {
            // Drops the gallery bitmap reference without recycling it.
            if (galleryBitmap != null) {
                galleryBitmap = null
            }
            galleryImageView.setImageDrawable(null)
            galleryImageView.visibility = View.GONE
            cameraController!!.visibility = View.VISIBLE
            // When the activity is not yet resumed, starting the preview is left to onStart.
            if (isResumed) {
                cameraController!!.startPreview()
                cameraController!!.resumePreview()
            }
            cameraControls.visibility = View.VISIBLE
            galleryImageControls.visibility = View.GONE
        } else {
            galleryImageView.visibility = View.VISIBLE
            cameraController?.visibility = View.GONE
            // Gallery mode frees the camera; returning to camera mode restarts the preview on the
            // same controller.
            cameraController?.releaseCamera(true)
            cameraControls.visibility = View.GONE
            galleryImageControls.visibility = View.VISIBLE
        }
    }

    private fun setupPreviewSize() {
        // Before the first layout the button has no size, so a one-shot layout listener measures
        // it and then loads the thumbnail.
        if (thumbnailSize <= 0) {
            btnPickFromGallery1.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    btnPickFromGallery1.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    // Uses the larger side so the thumbnail covers the button.
                    thumbnailSize = btnPickFromGallery1.width.coerceAtLeast(btnPickFromGallery1.height)

                    loadLatestGalleryImage()
                }
            })
        } else {
            loadLatestGalleryImage()
        }
    }

    private fun showPermissionDialog() {
        PermissionCoordinatorFragment.show(supportFragmentManager, permissionList)
    }

    /**
     * Applies the stored flash index to the current camera and sets the button state and icon to
     * match.
     */
    private fun updateFlashMode() {
        val supportedFlashModes = cameraController!!.flashModes
        if (supportedFlashModes == null || supportedFlashModes.isEmpty()) {
            btnFlashMode.isEnabled = false
            btnFlashMode.setImageResource(ResourceIdsMain.flashUnavailable)
            return
        }

        // A stored index beyond this camera's list falls back to 0 without changing
        // flashModeIndex, e.g. index 3 with 2 modes uses mode 0.
        val i = if (flashModeIndex < supportedFlashModes.size) flashModeIndex else 0
        val mode = supportedFlashModes[i]
        // With one mode the button is disabled; the icon changes only when that mode is off,
        // otherwise the previous icon stays.
        if (supportedFlashModes.size == 1) {
            btnFlashMode.isEnabled = false
            if (mode == Camera.Parameters.FLASH_MODE_OFF) {
                btnFlashMode.setImageResource(ResourceIdsMain.flashUnavailable)
            }
        } else {
            btnFlashMode.isEnabled = true
            btnFlashMode.setImageResource(flashModeIcons!![mode]!!)
        }
        // The chosen mode is applied in every case that reaches this line.
        cameraController!!.setFlashMode(mode)
    }

    override fun isFullscreen() = true

    /**
     * The dialog cannot be cancelled, and closing it finishes the activity.
     */
    fun showCameraErrorDialog() {
        AlertDialog.Builder(this)
            .apply {
                setCancelable(false)
                setMessage(StringIds.cameraErrorMessage)
                setTitle(StringIds.cameraErrorTitle)
                setNegativeButton(StringIds.buttonClose) { dialog, _ ->
                    dialog.dismiss()
                    finish()
                }
                show()
            }
    }

    /**
     * Maps view-model results to dialogs: granted opens the permission coordinator, denied shows
     * the error dialog, and anything else is ignored.
     */
    private class ViewEffectCollector(private val activity: CameraActivity) : FlowCollector<PermissionResult> {
        override suspend fun emit(value: PermissionResult) {
            when (value) {
                PermissionResult.PermissionGranted -> activity.showPermissionDialog()
                is PermissionResult.PermissionDenied -> activity.showErrorDialog(value.permissionError)
                else -> Unit
            }
        }
    }

    /**
     * Shows the title and message carried by the permission error; like the camera error dialog,
     * it cannot be cancelled and closing it finishes the activity.
     */
    private fun showErrorDialog(error: CameraPermissionError) {
        AlertDialog.Builder(this)
            .apply {
                setCancelable(false)
                setMessage(error.message)
                setTitle(error.title)
                setNeutralButton(StringIds.buttonClose) { dialog, _ ->
                    dialog.dismiss()
                    finish()
                }
                show()
            }
    }
}
