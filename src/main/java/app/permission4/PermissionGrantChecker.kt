/*
 * Decides whether any requested permission item still needs handling by matching each item's type
 * to one check. Bluetooth asks `isBluetoothDisabled`, both location types use the foreground
 * location check, and notification asks `needsNotificationPermission`. Every other type is missing
 * when `isGranted` returns false.
 */
package app.permission4

import android.content.Context
import app.permission2.PermissionChecker
import de.elmenex.messeapp.core.fragments.permission.model.PermissionCoordinatorItem
import de.elmenex.messeapp.core.fragments.permission.model.PermissionType
import javax.inject.Inject

class PermissionGrantChecker
@Inject
constructor(
    private val permissionsGrantedHelper: PermissionChecker,
    private val isForegroundLocationPermissionRequired: ForegroundLocationCheck,
) {
    // All items are mapped before `any` inspects them, so every check runs even after a missing
    // one is found. An empty list returns false.
    fun hasAnyPermissionMissing(context: Context, requestPermissions: List<PermissionCoordinatorItem>): Boolean =
        requestPermissions
            .mapNotNull {
                when (it.permissionType) {
                    PermissionType.BLUETOOTH -> permissionsGrantedHelper.isBluetoothDisabled(context)
                    PermissionType.LOCATION_GPS,
                    PermissionType.LOCATION_INDOOR,
                    -> isForegroundLocationPermissionRequired.hasMissingLocationPermission(context)
                    PermissionType.NOTIFICATION -> permissionsGrantedHelper.needsNotificationPermission(context)
                    else -> !permissionsGrantedHelper.isGranted(context, it.permissionType)
                }
            }.any { it }
}
