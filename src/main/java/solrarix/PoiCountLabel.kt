/*
 * Makes badge text from the number of selected chips: null when the list is absent or nothing is
 * selected, and "9+" from 10 up, so 12 gives "9+".
 */
package solrarix

import androidx.compose.runtime.State
import app.compose.ChipData

internal class PoiCountLabel(val state: State<List<ChipData>?>) : Function0<String?> {
    override fun invoke(): String? {
        val selectedTags = state.value?.filter { it.isSelected }?.size
        return when {
            selectedTags == null || selectedTags <= 0 -> null
            selectedTags >= 10 -> "9+"
            else -> selectedTags.toString()
        }
    }
}
