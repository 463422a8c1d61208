package de.elmenex.messeapp.core.fragments.detailpage

import android.os.Parcel
import android.os.Parcelable

/**
 * An image of a detail page gallery, handed to the gallery screens in their arguments.
 */
class GalleryImage(
    val id: String?,
    val title: String?,
    @JvmField val imageUrl: String?,
    /** Version tag of the image file, changing when the file changes. */
    val etag: String?,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(imageUrl)
        dest.writeString(etag)
    }

    companion object CREATOR : Parcelable.Creator<GalleryImage> {
        override fun createFromParcel(source: Parcel): GalleryImage =
            GalleryImage(source.readString(), source.readString(), source.readString(), source.readString())

        override fun newArray(size: Int): Array<GalleryImage?> = arrayOfNulls(size)
    }
}
