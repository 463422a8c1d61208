/*
 * Puts a point-of-interest marker in front when highlighted (z-index 80 versus 50), and hides or
 * shows it through opacity instead of removing it from the map.
 */
package solrarix

import app.taltetra.MapElement
import app.taltetra.Poi
import com.google.android.gms.maps.model.Marker
internal class PoiMarkerVisibility(private val poi: Poi) {
    suspend fun handleMarker(mapElement: MapElement, marker: Marker, isVisible: Boolean) {
        if (poi.isHighlighted) {
            marker.setZIndex(80.0f)
        } else {
            marker.setZIndex(50.0f)
        }

        // hidden markers are made fully transparent
        if (!isVisible) {
            marker.setAlpha(0f)
        } else {
            marker.setAlpha(1f)
        }
    }
}
