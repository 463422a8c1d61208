/*
 * Holds what one permission screen displays: a layout id and string resource ids, plus the
 * permission type and a cancelable flag. The fields are parcelled by hand. writeToParcel writes
 * them in constructor order, with the type as its name string and the flag as an int, and CREATOR
 * reads them back in exactly that order.
 */
package de.elmenex.messeapp.core.fragments.permission.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes

data class PermissionItem(
    @LayoutRes val imageLayoutId: Int,
    val permissionType: PermissionType,
    @StringRes val title: Int,
    @StringRes val description: Int,
    @StringRes val allowButtonText: Int,
    @StringRes val showMoreButtonText: Int,
    @StringRes val snackbarMessage: Int,
    @StringRes val snackbarActionText: Int,
    val cancelable: Boolean,
) : Parcelable {

    /**
     * The order here must stay identical to createFromParcel. Swapping two int fields would not
     * fail, but would silently exchange their resource ids.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(imageLayoutId)
            permissionType.writeToParcel(parcel, flags)
            writeInt(title)
            writeInt(description)
            writeInt(allowButtonText)
            writeInt(showMoreButtonText)
            writeInt(snackbarMessage)
            writeInt(snackbarActionText)
            writeInt(if (cancelable) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PermissionItem> {
        override fun createFromParcel(parcel: Parcel): PermissionItem {
            // Named arguments do not fix the read order; Kotlin evaluates them as written, which
            // matches the write sequence.
            return PermissionItem(
                imageLayoutId = parcel.readInt(),
                permissionType = PermissionType.CREATOR.createFromParcel(parcel),
                title = parcel.readInt(),
                description = parcel.readInt(),
                allowButtonText = parcel.readInt(),
                showMoreButtonText = parcel.readInt(),
                snackbarMessage = parcel.readInt(),
                snackbarActionText = parcel.readInt(),
                cancelable = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<PermissionItem?> {
            return arrayOfNulls(size)
        }
    }
}
