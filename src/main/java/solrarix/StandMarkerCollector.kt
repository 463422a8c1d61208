/*
 * Per-marker callback that appends every CellManager it receives to the list it was given. It
 * ignores the element and the visibility flag.
 */
package solrarix

import app.taltetra.MapElement
import app.marker.CellManager

internal class StandMarkerCollector(
    private val list: MutableList<@JvmSuppressWildcards CellManager>,
) : suspend MapElement.(CellManager, Boolean) -> Unit {
    override suspend fun invoke(element: MapElement, marker: CellManager, visible: Boolean) {
        // The caller's list is changed in place, and a marker seen twice is added twice.
        list.add(marker)
    }
}
