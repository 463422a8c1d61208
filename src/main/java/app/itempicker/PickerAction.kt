/*
 * Inputs the item picker reacts to: load items for an optional filter, pick one item, or dismiss.
 */
package app.itempicker

import de.elmenex.messeapp.core.presentation.itempicker.model.PickableItem

sealed class PickerAction {
    data class LoadItems(val filter: String?) : PickerAction()
    data class PickItem(val item: PickableItem) : PickerAction()
    object Dismiss : PickerAction()
}
