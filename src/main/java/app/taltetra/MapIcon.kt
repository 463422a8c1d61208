/*
 * Map icons whose bitmap descriptor is built lazily, once per instance, on first access. NamedIcon
 * loads a named bitmap through a Hilt-provided icon loader, and DefaultIcon draws a vector
 * resource. width and height stay 0 until a NamedIcon's descriptor has been read and its bitmap
 * loaded.
 */
package app.taltetra

import app.imageview.ImageViewSize
import app.extensions.intToPx
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.ResourceIdsMain

import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory

sealed class MapIcon {
    var width: Int = 0
    var height: Int = 0
    val descriptor: BitmapDescriptor? by lazy {
        createDescriptor()
    }

    protected abstract fun createDescriptor(): BitmapDescriptor?

    class NamedIcon(
        private val iconName: String,
        private val variant: String?,
    ) : MapIcon() {
        private val iconProvider: MapIconEntryPoint = dagger.hilt.android.EntryPointAccessors.fromApplication(
            AppGlobals.context,
            MapIconEntryPoint::class.java,
        )

        override fun createDescriptor(): BitmapDescriptor? {
            val icon = iconProvider.iconLoader().getBitmap(
                iconName,
                variant,
                ImageViewSize(intToPx(30), intToPx(30)),
            )
            // Inside run, bare width and height refer to the bitmap, so the labels are needed to
            // store them on the icon; a null bitmap leaves both at 0 and the descriptor null.
            return icon?.run {
                this@NamedIcon.width = width
                this@NamedIcon.height = height
                BitmapDescriptorFactory.fromBitmap(this)
            }
        }
    }

    /**
     * A singleton, so its 100 by 100 descriptor is made once per process.
     */
    object DefaultIcon : MapIcon() {
        override fun createDescriptor(): BitmapDescriptor {
            val vectorBitmap = fromResource(ResourceIdsMain.iconSelected, 100, 100)
            return BitmapDescriptorFactory.fromBitmap(vectorBitmap)
        }
    }
}
