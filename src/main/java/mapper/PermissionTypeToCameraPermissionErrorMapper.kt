package mapper

import app.permission5.CameraPermissionError
import de.elmenex.messeapp.core.StringIds
import de.elmenex.messeapp.core.fragments.permission.model.PermissionType
import javax.inject.Inject

/**
 * The error the selfie camera shows for a permission the user denied: storage permissions keep
 * it from saving pictures, every other type (the camera) from taking them.
 */
class PermissionTypeToCameraPermissionErrorMapper @Inject constructor() {

    fun map(permissionType: PermissionType): CameraPermissionError =
        when (permissionType) {
            PermissionType.READ_EXTERNAL_STORAGE,
            PermissionType.WRITE_EXTERNAL_STORAGE -> CameraPermissionError(message = StringIds.permissionErrorStorageMessage)
            else -> CameraPermissionError(message = StringIds.permissionErrorCameraMessage)
        }
}
