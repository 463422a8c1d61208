package mapper

import app.permission5.CameraPermissionError
import de.elmenex.messeapp.core.StringIds
import de.elmenex.messeapp.core.fragments.permission.model.PermissionType
import javax.inject.Inject

/**
 * The error the selfie camera shows when one of its permissions is denied: what the camera can't
 * do without it.
 */
class PermissionTypeToCameraPermissionErrorMapper @Inject constructor() {

    fun map(permissionType: PermissionType): CameraPermissionError = CameraPermissionError(
        message = when (permissionType) {
            PermissionType.CAMERA_SELFIE -> StringIds.permissionErrorCameraMessage
            PermissionType.READ_EXTERNAL_STORAGE -> StringIds.permissionErrorReadStorageMessage
            PermissionType.WRITE_EXTERNAL_STORAGE -> StringIds.permissionErrorWriteStorageMessage
            else -> StringIds.permissionErrorMessage
        }
    )
}
