/*
 * Outcome of a permission check: granted, or denied carrying a CameraPermissionError.
 */
package app.permission5

interface PermissionResult {
    object PermissionGranted : PermissionResult
    data class PermissionDenied(
        val permissionError: CameraPermissionError
    ) : PermissionResult
}
