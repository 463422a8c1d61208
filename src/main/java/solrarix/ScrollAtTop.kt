/*
 * True only when the scroll offset is zero, meaning the content is at its top.
 */
package solrarix

import androidx.compose.foundation.ScrollState

internal class ScrollAtTop(val scrollState: ScrollState) : Function0<Boolean> {
    override fun invoke(): Boolean {
        return scrollState.value == 0
    }
}
