/*
 * Passes the selected item of each incoming geofence state to the fragment to focus it, and skips
 * states with no selection.
 */
package solrarix

import kotlinx.coroutines.flow.FlowCollector
import ui.stability.GeoFenceState

internal class ItemFlowCollector(private val fragment: GMSolraRixFragment) :
    FlowCollector<GeoFenceState> {
    override suspend fun emit(poi: GeoFenceState) {
        poi.selectedItem?.let { fragment.focusItem(it) }
    }
}
