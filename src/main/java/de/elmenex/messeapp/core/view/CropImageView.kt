package de.elmenex.messeapp.core.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image that fills its bounds, cropping what does not fit.
 */
class CropImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatImageView(context, attrs) {
    init {
        scaleType = ScaleType.CENTER_CROP
    }
}
