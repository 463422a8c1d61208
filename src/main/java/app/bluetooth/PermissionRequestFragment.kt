/*
 * Asks the user for one PermissionItem's platform permissions and reports the progress to two
 * activity-scoped view models. onCreateView reads the item from the arguments, tells the
 * coordinator which item this is, binds texts and an image, and builds a PermissionHelper around
 * the permissionRequest callback. The allow button starts the system request. Its result is turned
 * by the helper into a PermissionResult, which handleResult acts on: a background-location
 * follow-up, a snackbar linking to app settings, or tracking plus a coordinator update. The
 * firstResult flag is shared between the callback and handleResult, so Initialized goes out at
 * most once.
 */
package app.bluetooth

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.LayoutRes
import androidx.core.content.edit
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import app.binding.PermissionFragmentBinding
import app.extensions.AppSettingsOpener
import app.extensions.setUnderlinedText
import app.permission.viewmodel.PermissionCoordinatorViewModel
import app.permission3.CoordinatorEvent
import app.permission.contract.PermissionHandlingEvent
import app.permission3.PermissionResult
import dagger.hilt.android.AndroidEntryPoint
import de.elmenex.messeapp.core.fragments.permission.helper.PermissionHelper
import de.elmenex.messeapp.core.fragments.permission.model.PermissionItem
import de.elmenex.messeapp.core.fragments.permission.model.PermissionType
import de.elmenex.messeapp.core.fragments.permission.viewmodel.PermissionHandlingViewModel
import de.elmenex.messeapp.core.tools.AppUtils
import javax.inject.Inject

@AndroidEntryPoint
class PermissionRequestFragment : BasePermissionFragment() {

    companion object {
        /**
         * Stores the item under the key that onCreateView reads; creating the fragment any other
         * way makes onCreateView throw.
         */
        fun newInstance(permissionItem: PermissionItem): PermissionRequestFragment {
            return PermissionRequestFragment().apply {
                arguments = bundleOf("permission_item_arg" to permissionItem)
            }
        }
    }

    /**
     * Hilt injects this before onCreateView, which needs it in setUpPermissionHelper.
     */
    @Inject
    lateinit var permissionHelperFactory: PermissionHelper.Factory

    /**
     * Set only between onCreateView and onDestroyView; the binding getter throws outside that
     * span.
     */
    private var _binding: PermissionFragmentBinding? = null
    private lateinit var permissionItem: PermissionItem
    /**
     * Assigned in onCreateView, so onResume and the click handlers depend on the view having been
     * created first.
     */
    private lateinit var permissionHelper: PermissionHelper

    // The handling view model is only told once that the permission flow has started
    private var firstResult = true

    /**
     * Registered while the fragment is constructed, as the Activity Result API requires. The same
     * launcher serves the main request and the background-location follow-up. The returned map is
     * not used directly.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            onPermissionResult(permissions)
        }

    /**
     * When invoked while the permission is already granted, sends Initialized once; in every case
     * it then tracks this permission type.
     */
    private val permissionRequest : () -> Unit  = {
        if (checkPermission() && firstResult) {
            permissionViewModel.onEvent(PermissionHandlingEvent.Initialized)
            firstResult = false
        }


        permissionHelper.trackPermissions(
            listOf(permissionItem.permissionType),
            requireActivity(),
            false
        )
    }

    private val permissionViewModel by activityViewModels<PermissionHandlingViewModel>()
    private val eventViewModel by activityViewModels<PermissionCoordinatorViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The typed getParcelable overload exists from API 33; older versions use the deprecated
        // untyped call.
        val item = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("permission_item_arg", PermissionItem::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable("permission_item_arg")
        }
        if (item != null) {
            permissionItem = item
            // Repeated each time the view is recreated, so the coordinator always knows the type
            // and cancelable flag of the page being shown.
            eventViewModel.onEvent(
                CoordinatorEvent.UpdateItemEvent(permissionItem.permissionType, permissionItem.cancelable)
            )
        } else {
            throw IllegalStateException("PermissionItem was not set")
        }

        _binding = PermissionFragmentBinding.inflate(inflater, container, false)
        bindContent()
        setClickListeners()
        // Must come after permissionItem is assigned, because the callback and the helper calls
        // read it.
        setUpPermissionHelper()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Checked again on every resume, so returning from the system dialog or from settings
        // refreshes the handling view model.
        val rationaleAlreadyVisible = permissionHelper.shouldShowRationale(
            requireActivity(),
            permissionItem.permissionType
        )
        permissionViewModel.onEvent(PermissionHandlingEvent.RationaleChecked(rationaleAlreadyVisible))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }


    private val binding: PermissionFragmentBinding
        get() {
            return _binding!!
        }

    private fun bindContent() {
        binding.title.text = getString(permissionItem.title)
        binding.explanation.text = AppUtils.resStringWithReferences(permissionItem.description)
        binding.imageLayout.add(permissionItem.imageLayoutId)
        binding.allowButton.text = getString(permissionItem.allowButtonText)
        binding.btnShowMore.setUnderlinedText(getString(permissionItem.showMoreButtonText))
    }

    /**
     * Inflates with this group as parent for layout params but without attaching, then adds the
     * view explicitly.
     */
    private fun ViewGroup.add(@LayoutRes layout: Int) {
        addView(layoutInflater.inflate(layout, this, false))
    }

    private fun setClickListeners() {
        binding.allowButton.setOnClickListener(::onGrantClick)
        binding.btnShowMore.setOnClickListener(::onShowMoreClick)
    }

    private fun setUpPermissionHelper() {
        permissionHelper = permissionHelperFactory.create(permissionRequest)
        // Observes the view lifecycle, so the helper's observation ends with onDestroyView rather
        // than with the fragment.
        viewLifecycleOwner.lifecycle.addObserver(permissionHelper)
    }

    /**
     * The helper decides which platform permissions the type needs on this device; they are all
     * requested in one launch.
     */
    private fun onGrantClick(view: View) {
        permissionLauncher.launch(
            permissionHelper.getRequiredPermissions(
                requireActivity(),
                permissionItem.permissionType
            ).toTypedArray()
        )
    }

    private fun onShowMoreClick(view: View) {
        eventViewModel.onEvent(CoordinatorEvent.ShowMoreEvent)
    }

    /**
     * The outcome is derived from the view model's granted state and the helper, not from the map
     * the system returned.
     */
    private fun onPermissionResult(permissions: Map<String, @JvmSuppressWildcards Boolean>) {
        handleResult(
            permissionHelper.createPermissionDialog(
                requireActivity(),
                permissionItem.permissionType,
                permissionViewModel.isGranted()
            )
        )
    }

    private fun handleResult(result: PermissionResult) {
        when (result) {
            // Launching again re-enters onPermissionResult once the user answers the follow-up.
            PermissionResult.SHOULD_SHOW_BACKGROUND_LOCATION -> {
                // Follow-up request for background location
                permissionLauncher.launch(
                    arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                )
            }
            PermissionResult.SHOW_WARNING -> {
                eventViewModel.onEvent(
                    CoordinatorEvent.ShowSnackbarEvent(
                        permissionItem.snackbarMessage,
                        permissionItem.snackbarActionText
                    ) {
                        AppSettingsOpener.open(activity)
                    }
                )
            }
            else -> {
                // Notification pages record the flag in shared preferences for any result that
                // reaches this branch, not only SUCCESS.
                if (permissionItem.permissionType == PermissionType.NOTIFICATION) {
                    AppUtils.getPreferences().edit {
                        putBoolean("notificationPermissionAlreadyConfigured", true)
                    }
                }
                permissionHelper.trackPermissions(
                    listOf(permissionItem.permissionType),
                    requireActivity(),
                    false
                )
                // The flag lives on the fragment rather than the view, so Initialized is sent once
                // per instance, whichever path gets here first.
                if (firstResult) {
                    permissionViewModel.onEvent(PermissionHandlingEvent.Initialized)
                    firstResult = false
                }
                // Only SUCCESS marks the type as handled in the coordinator; other results here
                // just track and initialize.
                if (result == PermissionResult.SUCCESS) {
                    eventViewModel.onEvent(CoordinatorEvent.UpdateTypeEvent(permissionItem.permissionType))
                }
            }
        }
    }

    private fun checkPermission() =
        permissionHelper.isPermissionGranted(requireActivity(), permissionItem.permissionType)

}
