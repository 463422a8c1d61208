/*
 * Pairs a permission type with a cancelable flag and parcels them by hand. writeToParcel writes
 * the type and then the flag, and CREATOR reads them back in that same order, so both sides must
 * change together.
 */
package de.elmenex.messeapp.core.fragments.permission.model

import android.os.Parcel
import android.os.Parcelable

data class PermissionCoordinatorItem(
    val permissionType: PermissionType,
    val cancelable: Boolean,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            permissionType.writeToParcel(parcel, flags)
            // Written as 1 or 0; reading treats any nonzero int as true.
            writeInt(if (cancelable) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PermissionCoordinatorItem> {
        override fun createFromParcel(parcel: Parcel): PermissionCoordinatorItem {
            return PermissionCoordinatorItem(
                permissionType = PermissionType.CREATOR.createFromParcel(parcel),
                cancelable = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<PermissionCoordinatorItem?> {
            return arrayOfNulls(size)
        }
    }
}
