/*
 * Renders a vector drawable resource into a bitmap of a given pixel size; DefaultIcon uses it at
 * 100 by 100.
 */
package app.taltetra

import android.graphics.Bitmap
import android.graphics.drawable.VectorDrawable

import androidx.annotation.DrawableRes

import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.tools.AppUtils

private fun drawVectorToBitmap(
    @DrawableRes resourceId: Int,
    width: Int,
    height: Int,
): Bitmap {
    // A resource that is not a VectorDrawable makes the safe cast return null, which throws
    // IllegalArgumentException.
    val rawBitmap =
        AppGlobals.context.resources.getDrawable(resourceId) as? VectorDrawable
            ?: throw IllegalArgumentException("invalid icon resource id")
    val bitmap = AppUtils.vectorToBitmap(rawBitmap)
    // Passing false turns off bilinear filtering while scaling.
    return Bitmap.createScaledBitmap(bitmap, width, height, false)
}

fun fromResource(
    drawableId: Int,
    width: Int,
    height: Int,
): Bitmap = drawVectorToBitmap(
    resourceId = drawableId,
    width = width,
    height = height,
)
