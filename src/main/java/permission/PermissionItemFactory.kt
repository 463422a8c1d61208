/*
 * Maps each permission type to a PermissionItem holding a layout id, the type, six string resource
 * ids and the cancelable flag. The when is used as an expression, so the compiler requires a
 * branch for every PermissionType. A newly added type therefore fails to build until it gets a
 * branch.
 */
package permission

import de.elmenex.messeapp.core.LayoutIds
import de.elmenex.messeapp.core.StringIds
import de.elmenex.messeapp.core.fragments.permission.model.PermissionItem
import de.elmenex.messeapp.core.fragments.permission.model.PermissionType
import javax.inject.Inject

class PermissionItemFactory @Inject constructor() {
    fun createItem(permissionType: PermissionType, cancelable: Boolean): PermissionItem {
        return when (permissionType) {
            // Every branch passes the six string ids positionally in the same order. Swapping two
            // of them shows the wrong text instead of failing.
            PermissionType.CALENDAR -> PermissionItem(LayoutIds.w, permissionType, StringIds.h7, StringIds.e7, StringIds.c7, StringIds.d7, StringIds.g7, StringIds.f7, cancelable)
            PermissionType.CAMERA_SCAN -> PermissionItem(LayoutIds.z, permissionType, StringIds.n7, StringIds.k7, StringIds.j7, StringIds.i7, StringIds.m7, StringIds.l7, cancelable)
            PermissionType.CAMERA_SELFIE -> PermissionItem(LayoutIds.y, permissionType, StringIds.t7, StringIds.q7, StringIds.p7, StringIds.o7, StringIds.s7, StringIds.r7, cancelable)
            // Contact and networking contact reuse the same layout and differ only in their
            // strings.
            PermissionType.CONTACT -> PermissionItem(LayoutIds.E, permissionType, StringIds.z7, StringIds.w7, StringIds.u7, StringIds.v7, StringIds.y7, StringIds.x7, cancelable)
            PermissionType.NETWORKING_CONTACT -> PermissionItem(LayoutIds.E, permissionType, StringIds.R7, StringIds.O7, StringIds.M7, StringIds.N7, StringIds.Q7, StringIds.P7, cancelable)
            // Both location types share one layout, as do the two storage types further down. Only
            // the strings tell them apart.
            PermissionType.LOCATION_INDOOR -> PermissionItem(LayoutIds.P2, permissionType, StringIds.L7, StringIds.I7, StringIds.G7, StringIds.H7, StringIds.K7, StringIds.J7, cancelable)
            PermissionType.LOCATION_GPS -> PermissionItem(LayoutIds.P2, permissionType, StringIds.F7, StringIds.C7, StringIds.A7, StringIds.B7, StringIds.E7, StringIds.D7, cancelable)
            PermissionType.BLUETOOTH -> PermissionItem(LayoutIds.s, permissionType, StringIds.a7, StringIds.X6, StringIds.V6, StringIds.W6, StringIds.Z6, StringIds.Y6, cancelable)
            PermissionType.NOTIFICATION -> PermissionItem(LayoutIds.W2, permissionType, StringIds.X7, StringIds.U7, StringIds.S7, StringIds.T7, StringIds.W7, StringIds.V7, cancelable)
            PermissionType.READ_EXTERNAL_STORAGE -> PermissionItem(LayoutIds.H3, permissionType, StringIds.d8, StringIds.a8, StringIds.Z7, StringIds.Y7, StringIds.c8, StringIds.b8, cancelable)
            PermissionType.WRITE_EXTERNAL_STORAGE -> PermissionItem(LayoutIds.H3, permissionType, StringIds.j8, StringIds.g8, StringIds.f8, StringIds.e8, StringIds.i8, StringIds.h8, cancelable)
        }
    }
}
