/*
 * Zero-argument callback that hides the bottom sheet every time it is called, whatever state the
 * sheet is in.
 */
package solrarix

import androidx.compose.ui.platform.ComposeView
import com.google.android.material.bottomsheet.BottomSheetBehavior

internal class CollapseSheetAction(
    private val behavior: BottomSheetBehavior<ComposeView>,
) : Function0<Unit> {
    override fun invoke() {
        behavior.state = BottomSheetBehavior.STATE_HIDDEN
    }
}
