/*
 * Per-marker callback that sets the received marker's alpha to fully opaque. The element and the
 * visibility flag are not used.
 */
package solrarix

import app.taltetra.MapElement
import app.marker.CellManager

internal class TextMarkerAlphaShow : suspend MapElement.(CellManager, Boolean) -> Unit {
    override suspend fun invoke(element: MapElement, marker: CellManager, visible: Boolean) {
        marker.alpha = 1f
    }
}
