/*
 * Animates the fragment's Google map onto the location carried by a focus event, and ignores every
 * other geofence event.
 */
package solrarix

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.flow.FlowCollector
import ui.stability.GeoFenceEventData

internal class CameraUpdateCollector(private val fragment: GMSolraRixFragment) :
    FlowCollector<GeoFenceEventData> {
    override suspend fun emit(event: GeoFenceEventData) {
        if (event is GeoFenceEventData.FocusLocation) {
            // If the map is not available yet, the event is dropped rather than queued or retried.
            val map = fragment.readGoogleMap() ?: return
            // Centers on the event's coordinates at a fixed zoom level of 17.5, whatever the
            // current zoom is.
            val cameraUpdate = CameraUpdateFactory
                .newLatLngZoom(
                    LatLng(
                        event.location.latitude,
                        event.location.longitude
                    ),
                    17.5f
                )
            map.animateCamera(cameraUpdate)
        }
    }
}
