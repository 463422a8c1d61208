/*
 * Lists the permissions the app distinguishes and makes the enum Parcelable by writing the
 * constant's name. CREATOR maps the name back with valueOf.
 */
package de.elmenex.messeapp.core.fragments.permission.model

import android.os.Parcel
import android.os.Parcelable

enum class PermissionType : Parcelable {
    LOCATION_INDOOR,
    LOCATION_GPS,
    BLUETOOTH,
    CAMERA_SCAN,
    CAMERA_SELFIE,
    NOTIFICATION,
    CALENDAR,
    CONTACT,
    NETWORKING_CONTACT,
    READ_EXTERNAL_STORAGE,
    WRITE_EXTERNAL_STORAGE;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<PermissionType> {
        override fun createFromParcel(parcel: Parcel): PermissionType {
            // A null string fails on !!, and a name that matches no constant makes valueOf throw,
            // so renaming a constant breaks reading parcels written with the old name.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<PermissionType?> {
            return arrayOfNulls(size)
        }
    }
}
