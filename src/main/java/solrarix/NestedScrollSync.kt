/*
 * Coroutine block that disables nested scrolling on the compose host while PoiCatSheetContent
 * reports the sheet as expanded and enables it otherwise. It then requests a new layout of the
 * host.
 */
package solrarix

import androidx.compose.runtime.State
import app.binding.SolraRixBinding
import kotlinx.coroutines.CoroutineScope

internal class NestedScrollSync(
    private val binding: SolraRixBinding,
    private val expanded: State<@JvmSuppressWildcards Boolean>,
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        binding.composeHost.isNestedScrollingEnabled = !PoiCatSheetContent.isSheetExpanded(expanded)
        binding.composeHost.requestLayout()
    }
}
