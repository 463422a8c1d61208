/*
 * Lets calendar and contact actions run only when their runtime permissions are in place, using
 * the activity currently held by ToolbarContext. Each request asks PermissionChecker first, then
 * either runs the action at once or opens PermissionCoordinatorFragment with a single item for the
 * matching PermissionType.
 */
package app.permission2

import app.navigation.ToolbarContext
import app.permission.PermissionCoordinatorFragment
import de.elmenex.messeapp.core.fragments.permission.model.PermissionCoordinatorItem
import de.elmenex.messeapp.core.fragments.permission.model.PermissionType
import javax.inject.Inject

class PermissionRequester @Inject constructor(
    private val permissionsGrantedHelper: PermissionChecker,
    private val contextProvider: ToolbarContext
) {
    fun requestCalendarPermission(
        onAllowAction: () -> Unit
    ) {
        // Throws IllegalStateException when no activity is available, so call this only while an
        // activity is attached.
        val activity = contextProvider.activity ?: throw IllegalStateException("Cannot provide activity")
        val permissionItems = listOf(
            PermissionCoordinatorItem(PermissionType.CALENDAR, true)
        )

        if (permissionsGrantedHelper.isGranted(activity, PermissionType.CALENDAR)) {
            onAllowAction()
        } else {
            // This branch only shows the coordinator and does not call onAllowAction, so the
            // action runs only when the permission was already granted at call time.
            PermissionCoordinatorFragment.showWithOptions(activity.supportFragmentManager, permissionItems)
        }
    }


    /**
     * Same flow as requestCalendarPermission, applied to PermissionType.CONTACT.
     */
    fun requestContactPermission(
        onAllowAction: () -> Unit
    ) {
        val activity = contextProvider.activity ?: throw IllegalStateException("Cannot provide activity")
        val permissionItems = listOf(
            PermissionCoordinatorItem(PermissionType.CONTACT, true)
        )

        if (permissionsGrantedHelper.isGranted(activity, PermissionType.CONTACT)) {
            onAllowAction()
        } else {
            PermissionCoordinatorFragment.showWithOptions(activity.supportFragmentManager, permissionItems)
        }
    }

}
