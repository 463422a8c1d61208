/*
 * Reports whether a permission is granted, should show a warning, or is denied. PermissionChecker
 * supplies the grant state, and ActivityCompat rationale checks run over the permissions that
 * RequiredPermissions lists for the type.
 */
package permission

import android.app.Activity
import android.os.Build
import androidx.core.app.ActivityCompat
import de.elmenex.messeapp.core.fragments.permission.model.PermissionType
import javax.inject.Inject
import app.permission2.PermissionChecker
import app.permission3.PermissionResult
import app.permission4.RequiredPermissions

class PermissionStatusChecker @Inject constructor(
    private val permissionsGrantedHelper: PermissionChecker,
    private val requiredPermissions: RequiredPermissions
) {
    fun checkPermission(
        activity: Activity,
        permissionType: PermissionType,
        showWarning: Boolean
    ): PermissionResult {
        return when {
            // A granted permission wins first. The rationale check runs only when showWarning is
            // true, because && short-circuits.
            permissionsGrantedHelper.isGranted(activity, permissionType) -> PermissionResult.SUCCESS
            showWarning && shouldShowRationale(activity, permissionType) -> PermissionResult.SHOW_WARNING
            else -> PermissionResult.DENIED
        }
    }

    // True on API levels above Q when at least one required permission no longer shows a rationale
    fun shouldShowRationale(activity: Activity, permissionType: PermissionType): Boolean {
        val permissions = requiredPermissions.getRequiredPermissions(activity, permissionType)
        // The loop stops at the first permission without a rationale. An empty list, or one where
        // every permission shows a rationale, returns false.
        for (permission in permissions) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return Build.VERSION.SDK_INT > Build.VERSION_CODES.Q
            }
        }
        return false
    }
}
