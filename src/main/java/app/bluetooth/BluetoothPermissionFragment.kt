/*
 * Shows a screen that asks the user to turn on Bluetooth and reports success to view models scoped
 * to the host activity. When the view is created, it marks the Bluetooth item in the coordinator,
 * builds a permission helper tied to the view lifecycle and wires the two buttons. The request
 * button opens the system enable dialog, but only when the helper reports Bluetooth as off. An OK
 * result, or the helper's callback while Bluetooth is on, sends Granted to the permission view
 * model.
 */
package app.bluetooth

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import de.elmenex.messeapp.core.StringIds
import de.elmenex.messeapp.core.fragments.permission.helper.PermissionHelper
import de.elmenex.messeapp.core.fragments.permission.model.PermissionType
import de.elmenex.messeapp.core.fragments.permission.viewmodel.PermissionHandlingViewModel
import de.elmenex.messeapp.core.tools.AppUtils
import app.binding.DetailBinding
import app.permission.viewmodel.PermissionCoordinatorViewModel
import app.permission3.CoordinatorEvent
import app.permission.contract.PermissionHandlingEvent
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class BluetoothPermissionFragment : BaseFragment() {

    @Inject
    lateinit var permissionHelperFactory: PermissionHelper.Factory

    private lateinit var permissionHelper: PermissionHelper

    private val permissionViewModel: PermissionHandlingViewModel by activityViewModels()

    /**
     * Scoped to the host activity.
     */
    private val screenViewModel: PermissionCoordinatorViewModel by activityViewModels()

    /**
     * Registering in the field initializer happens during construction, which AndroidX requires to
     * occur before the fragment is created.
     */
    private var enableBluetoothLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ::onEnableResult
    )

    private fun onEnableResult(result: ActivityResult) {
        // A cancelled or any other non-OK result sends nothing, so the screen stays until the user
        // tries again.
        if (result.resultCode == Activity.RESULT_OK) {
            permissionViewModel.onEvent(PermissionHandlingEvent.Granted)
        }
    }

    // Callback handed to the permission helper.
    private val onPermissionGranted = {
        if (permissionHelper.isBluetoothEnabled(requireActivity())) {
            // The lambda reads the lateinit helper only when it runs, so it depends on
            // setupPermissionHelper having assigned it; a grant while Bluetooth is still off sends
            // nothing.
            permissionViewModel.onEvent(PermissionHandlingEvent.Granted)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Runs on every view creation, so a recreated view marks the Bluetooth item again.
        screenViewModel.onEvent(CoordinatorEvent.UpdateItemEvent(PermissionType.BLUETOOTH, true))
        setupPermissionHelper()

        return DetailBinding.inflate(inflater, container, false).apply {
            footerView.text = AppUtils.resStringWithReferences(StringIds.bluetoothPermissionInfo)
            titleView.setOnClickListener(::onRequestButtonClick)
            subtitleView.setOnClickListener(::onSettingsButtonClick)
        }.root
    }

    private fun setupPermissionHelper() {
        permissionHelper = permissionHelperFactory.create(onPermissionGranted)
        // A new helper is built for each view and follows the view lifecycle rather than the
        // fragment's.
        viewLifecycleOwner.lifecycle.addObserver(permissionHelper)
    }

    private fun onRequestButtonClick(view: View) {
        requestBluetoothEnable()
    }

    private fun onSettingsButtonClick(view: View) {
        screenViewModel.onEvent(CoordinatorEvent.ShowMoreEvent)
    }

    private fun requestBluetoothEnable() {
        // isBluetoothDisabled reports whether Bluetooth is off; comparing with true also treats a
        // null result (no adapter) as not off, so no enable request is sent then.
        if (permissionHelper.isBluetoothDisabled(requireActivity()) == true) {
            // The system dialog's outcome comes back through enableBluetoothLauncher to
            // onEnableResult.
            val enableIntent: Intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            enableBluetoothLauncher.launch(enableIntent)
        }
    }
}
