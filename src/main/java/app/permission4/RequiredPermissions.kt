/*
 * Maps a permission type to the manifest permission strings to request for it. Location yields
 * both coarse and fine when either is missing, and an empty list when both are granted. Storage
 * reads pick a permission by platform version, and the other types map to fixed lists.
 */
package app.permission4

import android.Manifest
import android.content.Context
import android.os.Build
import de.elmenex.messeapp.core.fragments.permission.model.PermissionType
import javax.inject.Inject

class RequiredPermissions
@Inject
constructor(
    private val isLegacyStorage: PreAndroid11Check,
    private val isForegroundLocationPermissionRequired: ForegroundLocationCheck,
) {
    fun getRequiredPermissions(
        context: Context,
        permissionType: PermissionType,
    ): List<String> {
        // Used as an expression without `else`, so this `when` must cover every type; a new type
        // without a branch fails to compile.
        return when (permissionType) {
            PermissionType.LOCATION_GPS,
            PermissionType.LOCATION_INDOOR, -> buildList {
                // Both are added even if only one is missing, because the check does not say which
                // one.
                if (isForegroundLocationPermissionRequired.hasMissingLocationPermission(context)) {
                    add(Manifest.permission.ACCESS_COARSE_LOCATION)
                    add(Manifest.permission.ACCESS_FINE_LOCATION)
                }
            }
            PermissionType.CAMERA_SCAN,
            PermissionType.CAMERA_SELFIE, -> listOf(Manifest.permission.CAMERA)
            PermissionType.NOTIFICATION -> listOf(Manifest.permission.POST_NOTIFICATIONS)
            PermissionType.BLUETOOTH -> listOf(
                Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN,
            )
            // Both contact types request the same `READ_CONTACTS` permission.
            PermissionType.CONTACT -> listOf(Manifest.permission.READ_CONTACTS)
            PermissionType.NETWORKING_CONTACT -> listOf(Manifest.permission.READ_CONTACTS)
            PermissionType.CALENDAR -> listOf(Manifest.permission.READ_CALENDAR)
            PermissionType.READ_EXTERNAL_STORAGE -> buildList {
                // Storage reads map to READ_EXTERNAL_STORAGE before Android 13 and to
                // READ_MEDIA_IMAGES from then on.
                if (isLegacyStorage.isBeforeAndroid11() || Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    add(Manifest.permission.READ_EXTERNAL_STORAGE)
                } else {
                    add(Manifest.permission.READ_MEDIA_IMAGES)
                }
            }
            PermissionType.WRITE_EXTERNAL_STORAGE -> listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
    }
}
