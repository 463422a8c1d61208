/*
 * Coroutine block that hides the bottom sheet when the category list read through
 * PoiCatSheetContent is null or empty, and otherwise leaves the sheet state as it is.
 */
package solrarix

import androidx.compose.runtime.State
import androidx.compose.ui.platform.ComposeView
import app.compose.ChipData
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.CoroutineScope

internal class CollapseEmptySheet(
    private val behavior: BottomSheetBehavior<ComposeView>,
    private val categories: State<@JvmSuppressWildcards List<ChipData>?>,
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A null list and an empty list are treated the same, so either one hides the sheet.
        if (PoiCatSheetContent.getCategories(categories).isNullOrEmpty()) {
            behavior.state = BottomSheetBehavior.STATE_HIDDEN
        }
    }
}
