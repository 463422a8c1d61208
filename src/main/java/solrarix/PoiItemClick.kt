/*
 * Chip click callback that sends the tapped chip's id to the fragment's view model as an
 * ItemTouchSource event.
 */
package solrarix

import app.compose.ChipData
import app.interests.InterestsFragmentBase

internal class PoiItemClick(
    private val fragment: GMSolraRixFragment,
) : Function1<ChipData, Unit> {
    override fun invoke(chip: ChipData) {
        // Invoking the object and calling onItemClicked directly send the same event.
        onItemClicked(chip)
    }

    fun onItemClicked(chip: ChipData) {
        fragment.viewModel.send(InterestsFragmentBase.ItemTouchSource(chip.id))
    }
}
