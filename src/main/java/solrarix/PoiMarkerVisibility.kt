package solrarix

import app.taltetra.MapElement
import app.taltetra.Poi
import c4.e_2

internal class PoiMarkerVisibility(private val poi: Poi) {
    suspend fun handleMarker(mapElement: MapElement, marker: e_2, isVisible: Boolean) {
        // Highlighted POIs pass 80, others 50; this runs even when the marker is hidden.
        if (poi.isHighlighted) {
            marker.o(80.0f)
        } else {
            marker.o(50.0f)
        }

        // hidden markers are made fully transparent
        if (!isVisible) {
            marker.f(0f)
        }
    }
}
