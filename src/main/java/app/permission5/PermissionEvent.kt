/*
 * Events reporting that a permission was granted, or denied for a given permission type.
 */
package app.permission5

import de.elmenex.messeapp.core.fragments.permission.model.PermissionType

interface PermissionEvent {
    object OnPermissionGranted : PermissionEvent
    data class OnPermissionDenied(
        val permissionType: PermissionType
    ) : PermissionEvent
}
