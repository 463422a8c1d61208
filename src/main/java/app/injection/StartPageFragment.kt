package app.injection

import android.os.Bundle
import android.view.View
import app.permission.LOGIN_PAGE_REQUEST_KEY
import app.permission.PermissionCoordinatorFragment
import app.permission.START_PAGE_FRAGMENT_RESULT_REQUEST_KEY
import de.elmenex.messeapp.core.AbstractAppSettings
import de.elmenex.messeapp.core.fragments.permission.helper.PermissionHelper
import de.elmenex.messeapp.core.fragments.permission.model.PermissionCoordinatorItem
import de.elmenex.messeapp.core.fragments.permission.model.PermissionType
import javax.inject.Inject

/**
 * The start page's section list. On the first view it asks for the permissions the app's features
 * need (notifications when push is on, location when geofencing is on) through the permission
 * coordinator; when the coordinator asks for the login page, that page opens.
 */
class StartPageFragment : HiltActivityFragmentBase() {

    @Inject
    lateinit var appSettings: AbstractAppSettings

    @Inject
    lateinit var permissionHelperFactory: PermissionHelper.Factory

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        childFragmentManager.setFragmentResultListener(START_PAGE_FRAGMENT_RESULT_REQUEST_KEY, viewLifecycleOwner) { _, bundle ->
            if (bundle.getBoolean(LOGIN_PAGE_REQUEST_KEY)) {
                pageManager.accountActivationPageItemBuilder.build().displayPage()
            }
        }
        if (savedInstanceState == null) {
            requestMissingPermissions()
        }
    }

    private fun requestMissingPermissions() {
        val context = context ?: return
        val permissionHelper = permissionHelperFactory.create()
        val missing = buildList {
            if (appSettings.isPushEnabled) add(PermissionType.NOTIFICATION)
            if (appSettings.isGeoFencingEnabled) add(PermissionType.LOCATION_GPS)
        }.filterNot { permissionHelper.isPermissionGranted(context, it) }
        if (missing.isNotEmpty()) {
            PermissionCoordinatorFragment.show(childFragmentManager, missing.map { PermissionCoordinatorItem(it, true) })
        }
    }
}
