/*
 * Helpers for Compose image loading: they turn a model into an ImageRequest, map a ContentScale to
 * a Coil Scale, and fit float sizes into layout constraints before rounding them to whole pixels.
 */
package coil.compose

import coil.size.Scale

import coil.request.ImageRequest

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.Stable
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import kotlin.math.roundToInt

/**
 * A [Constraints] instance with a minWidth, minHeight, maxWidth, and maxHeight of 0.
 */
internal val ZeroConstraints = Constraints.fixed(width = 0, height = 0)

/**
 * Convert [model] to an image request using [LocalContext].
 */
@Composable
@ReadOnlyComposable
internal fun requestOf(model: Any?) =
    if (model is ImageRequest) model else ImageRequest.Builder(LocalContext.current).data(model).build()

/**
 * Only Fit and Inside map to FIT; every other scale, such as Crop or FillBounds, maps to FILL.
 */
internal val ContentScale.scale: Scale
    @Stable get() = if (this == ContentScale.Fit || this == ContentScale.Inside) Scale.FIT else Scale.FILL

/**
 * For example, with minHeight 0 and maxHeight 100, a height of 150 becomes 100 and a height of -5
 * becomes 0.
 */
internal fun clampHeight(constraints: Constraints, height: Float): Float {
    return height.coerceIn(constraints.minHeight.toFloat(), constraints.maxHeight.toFloat())
}

internal fun clampWidth(constraints: Constraints, width: Float): Float {
    return width.coerceIn(constraints.minWidth.toFloat(), constraints.maxWidth.toFloat())
}

/**
 * Rounds each side to the nearest integer, with halves rounded up, so 10.5 by 3.4 becomes 11 by 3.
 */
internal fun Size.toIntSize(): IntSize {
    return IntSize(width.roundToInt(), height.roundToInt())
}
