/*
 * Builds the list of permission prompts for the given permission entries, checking each entry's
 * grant state through PermissionChecker. Each prompt carries a showIf predicate that is evaluated
 * later by whatever displays the item. The location and Bluetooth predicates read the foreground
 * location check, so whether those prompts appear depends on state at display time, not only at
 * creation.
 */
package permission

import android.content.Context
import de.elmenex.messeapp.core.fragments.permission.model.PermissionCoordinatorItem
import de.elmenex.messeapp.core.fragments.permission.model.PermissionType
import javax.inject.Inject
import app.permission2.PermissionChecker
import app.permission3.PermissionItem2
import app.permission4.ForegroundLocationCheck

class PermissionCoordinator @Inject constructor(
    private val permissionsGrantedHelper: PermissionChecker,
    private val isForegroundLocationPermissionRequired: ForegroundLocationCheck,
) {
    fun createItems(
        context: Context,
        permissionTypes: List<PermissionCoordinatorItem>
    ): List<PermissionItem2> {
        val items: MutableList<PermissionItem2> = mutableListOf()
        // Entries are visited in input order, and the output keeps that order. An empty input
        // yields an empty list.
        permissionTypes.forEach { item ->
            val isGranted = permissionsGrantedHelper.isGranted(context, item.permissionType)
            val permissionItem = when (item.permissionType) {
                // Both location types follow one rule: an item is made only when the permission is
                // not granted. That item shows only while hasMissingLocationPermission returns
                // false.
                PermissionType.LOCATION_INDOOR,
                PermissionType.LOCATION_GPS ->
                    if (!isGranted) {
                        PermissionItem2(item.permissionType,
                            showIf = { !isForegroundLocationPermissionRequired.hasMissingLocationPermission(context) },
                            cancelable = item.cancelable
                        )
                    } else {
                        null
                    }
                // The Bluetooth branch does not use isGranted. The item exists only when
                // isBluetoothDisabled returns true, and a null result counts as not disabled.
                PermissionType.BLUETOOTH -> {
                    val permission = permissionsGrantedHelper
                    if (permission.isBluetoothDisabled(context) == true) {
                        // The predicate re-reads state each time it is evaluated. It shows only
                        // while location permission is missing, indoor location is not granted and
                        // Bluetooth is still disabled.
                        PermissionItem2(item.permissionType,
                            showIf = {
                                isForegroundLocationPermissionRequired.hasMissingLocationPermission(context) &&
                                        !permissionsGrantedHelper.isGranted(
                                            context,
                                            PermissionType.LOCATION_INDOOR
                                        ) && permissionsGrantedHelper.isBluetoothDisabled(context) == true
                            },
                            cancelable = item.cancelable
                        )
                    } else null
                }
                else ->
                    if (!isGranted) {
                        PermissionItem2(item.permissionType,
                            showIf = { isGranted },
                            cancelable = item.cancelable
                        )
                    } else {
                        null
                    }
            }
            // A null result marks an entry that needs no prompt, and it is dropped here.
            permissionItem?.let { items.add(it) }
        }
        return items
    }
}
