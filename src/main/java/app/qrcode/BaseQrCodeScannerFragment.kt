/*
 * An abstract fragment that runs a camera scanner limited to QR codes and passes each decoded text
 * to a subclass. onCreateView inflates the layout, asks a child permission coordinator for
 * camera-scan permission, wires the settings and action buttons, and hides both containers. Each
 * onResume re-checks the permission and then either shows the no-permission state or registers
 * this fragment as result handler and starts the camera, which onPause stops. handleResult runs
 * processScanResult in the fragment's own coroutine scope, which onDestroy cancels. Subclasses
 * call startScanning to resume the preview.
 */
package app.qrcode

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import app.di4.CoroutineScopes
import app.extensions.hide
import app.extensions.show
import app.permission.PermissionCoordinatorFragment
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import de.elmenex.messeapp.core.AbstractAppSettings
import de.elmenex.messeapp.core.LayoutIds
import de.elmenex.messeapp.core.ViewIds
import de.elmenex.messeapp.core.fragments.CoreBaseFragment
import de.elmenex.messeapp.core.fragments.permission.helper.PermissionHelper
import de.elmenex.messeapp.core.fragments.permission.model.PermissionCoordinatorItem
import de.elmenex.messeapp.core.fragments.permission.model.PermissionType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import me.dm7.barcodescanner.zxing.ZXingScannerView
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext

abstract class BaseQrCodeScannerFragment : CoreBaseFragment(), ZXingScannerView.ResultHandler, CoroutineScope {

    companion object {
        @JvmStatic
        protected val TAG: String = "QRCodeScannerFragment"
    }

    /**
     * Every launch in this class runs in this scope through coroutineContext, so cancelling it in
     * onDestroy stops all pending camera and result work together.
     */
    private val scope = CoroutineScopes.createScope(TAG)

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    @Inject
    lateinit var permissionHelperFactory: PermissionHelper.Factory

    @Inject
    lateinit var coreDependency: AbstractAppSettings

    /**
     * Assigned only in onCreateView, and startCamera reads it on each resume, so the view must be
     * created before onResume.
     */
    private lateinit var permissionHelper: PermissionHelper
    private var scannerView: ZXingScannerView? = null
    private var cameraContainer: ViewGroup? = null
    /**
     * Subclasses may read the container, but only this class assigns it.
     */
    protected var permissionContainer: ViewGroup? = null
        private set
    private var settingsButton: Button? = null
    private var actionButton: Button? = null
    private var placeholderView: View? = null
    private var pageTitle: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Null when the argument is missing, in which case getToolbarTitle returns null.
        pageTitle = arguments?.getString("pi_pageTitle")
        permissionHelper = permissionHelperFactory.create()

        val view = inflater.inflate(LayoutIds.fragmentQrCodeScanner, container, false)

        scannerView = view.findViewById(ViewIds.scannerView)
        // Only QR_CODE is passed, so other barcode types in view are not decoded.
        val formats = arrayListOf(BarcodeFormat.QR_CODE)
        scannerView?.setFormats(formats)

        scannerView?.setFormats(formats)

        // Skipped when the fragment has no context. The coordinator is attached to the child
        // fragment manager, so it lives and dies with this fragment.
        if (context != null) PermissionCoordinatorFragment.showWithOptions(
            fragmentManager = childFragmentManager,
            permissionCoordinatorItems = listOf(
                PermissionCoordinatorItem(PermissionType.CAMERA_SCAN, true)
            )
        )

        cameraContainer = view.findViewById(ViewIds.cameraContainer)
        settingsButton = view.findViewById(ViewIds.settingsButton)
        settingsButton?.setOnClickListener { openAppSettings() }
        permissionContainer = view.findViewById(ViewIds.permissionContainer)
        actionButton = view.findViewById(ViewIds.actionButton)
        actionButton?.setOnClickListener { onActionButtonClick(it) }

        // Both start hidden; startCamera decides on each resume which one to show.
        cameraContainer?.hide()
        permissionContainer?.hide()
        placeholderView = view.findViewById(ViewIds.placeholderView)
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        cancel()
    }

    override fun onPause() {
        super.onPause()
        launch(Dispatchers.Main) {
            scannerView?.stopCamera()
        }
    }

    override fun onResume() {
        super.onResume()
        startCamera()
    }

    /**
     * Only the text is kept. It is posted to the main looper and then launched in this fragment's
     * scope, so a result that arrives after onDestroy is never processed.
     */
    override fun handleResult(rawResult: Result) {
        val result = rawResult.text
        Handler(Looper.getMainLooper()).post {
            launch {
                processScanResult(result)
            }
        }
    }

    /**
     * processScanResult gets the raw decoded text. isScanEnabled only decides whether
     * permissionContainer is shown once the permission is granted.
     */
    protected abstract suspend fun processScanResult(result: String)
    protected abstract fun isScanEnabled(): Boolean

    protected open fun onActionButtonClick(view: View) = Unit

    /**
     * Opens the system details screen for this app's package, where the user can grant the camera
     * permission by hand.
     */
    private fun openAppSettings() {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        val uri = Uri.fromParts("package", activity.packageName, null)
        intent.data = uri
        startActivity(intent)
    }

    /**
     * Without the permission, cameraContainer is shown, permissionContainer is hidden and the
     * camera stays off. With it, the result handler is registered before the camera starts.
     */
    private fun startCamera() {
        if (!permissionHelper.isPermissionGranted(activity, PermissionType.CAMERA_SCAN)) {
            cameraContainer?.show()
            permissionContainer?.hide()
            return
        }
        cameraContainer?.hide()
        if (isScanEnabled()) permissionContainer?.show()
        scannerView?.setResultHandler(this)
        launch(Dispatchers.Main) {
            scannerView?.startCamera()
        }
    }

    /**
     * Passes this fragment as handler again, so the next decoded code reaches handleResult.
     */
    protected fun startScanning() {
        scannerView?.resumeCameraPreview(this)
    }

    override fun getToolbarTitle(): CharSequence? = pageTitle

    /** Whether the back key may leave this page; a scanner that must finish its flow first says false. */
    protected open var allowBackNavigation = true

    override fun popOnBackPressed(): Boolean = allowBackNavigation

    /**
     * Null before onCreateView has run.
     */
    protected fun getPlaceholderViewOrNull() = placeholderView

}
