package coil.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.ContentScale

/**
 * Asynchronously loads and displays an image according to [model], using the image loader
 * provided by [LocalImageLoaderProvided].
 *
 * @param model The data to load.
 * @param contentDescription Text used by accessibility services to describe what this image
 *  represents.
 * @param modifier Modifier used to adjust the layout algorithm or draw decoration content.
 * @param transform A callback to transform a new [AsyncImageState.State] before it's applied.
 * @param onState Called when the state of this request is changed.
 * @param alignment Optional alignment parameter used to place the image in the given bounds
 *  defined by the width and height.
 * @param contentScale Optional scale parameter used to determine the aspect ratio scaling to be
 *  used if the bounds are a different size from the intrinsic size of the image.
 * @param alpha Optional opacity to be applied to the image when it is rendered onscreen.
 * @param colorFilter Optional [ColorFilter] to apply to the image when it is rendered onscreen.
 * @param filterQuality The quality to use when rendering the image.
 */
@Composable
fun AsyncImage(
    model: Any?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    transform: (AsyncImageState.State) -> AsyncImageState.State = AsyncImageState.DefaultTransform,
    onState: ((AsyncImageState.State) -> Unit)? = null,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = DefaultAlpha,
    colorFilter: ColorFilter? = null,
    filterQuality: FilterQuality = DrawScope.DefaultFilterQuality,
) {
    // Reading the loader inside composition means a loader provided higher in the tree is picked
    // up on the next recomposition.
    val imageLoader = LocalImageLoaderProvided.current
    // Arguments are passed by position, so their order must match the overload that takes an
    // explicit image loader.
    AsyncImage(
        model, contentDescription, imageLoader, modifier, transform, onState,
        alignment, contentScale, alpha, colorFilter, filterQuality
    )
}
