/*
 * Zero-argument callback that sends the ClearAll event to the fragment's view model each time it
 * is called.
 */
package solrarix

import app.interests.InterestsFragmentBase

internal class ClearFilterAction(
    private val fragment: GMSolraRixFragment,
) : Function0<Unit> {
    override fun invoke() {
        fragment.viewModel.send(InterestsFragmentBase.ClearAll)
    }
}
