/*
 * Coroutine block that reads the current badge text through PoiCatSheetContent and passes it to
 * setTextOrHide on the fragment's filter bubble view.
 */
package solrarix

import androidx.compose.runtime.State
import app.extensions.setTextOrHide
import kotlinx.coroutines.CoroutineScope

internal class FilterBubbleText(
    private val fragment: GMSolraRixFragment,
    private val badgeText: State<@JvmSuppressWildcards String>,
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewBinding.filterBubble.setTextOrHide(PoiCatSheetContent.getBadgeText(badgeText))
    }
}
