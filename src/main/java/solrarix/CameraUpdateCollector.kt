package solrarix

import a4.b_2
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.flow.FlowCollector
import ui.stability.GeoFenceEventData

internal class CameraUpdateCollector(private val fragment: GMSolraRixFragment) :
    FlowCollector<GeoFenceEventData> {
    override suspend fun emit(event: GeoFenceEventData) {
        // Only FocusLocation events act; all other event types are dropped.
        if (event is GeoFenceEventData.FocusLocation) {
            // If readGoogleMap() returns null, the event is skipped and never retried.
            val map = fragment.readGoogleMap() ?: return
            // The position and the fixed 17.5f value both come from the event handling here.
            val cameraUpdate = b_2
                .c(
                    LatLng(
                        event.location.latitude,
                        event.location.longitude
                    ),
                    17.5f
                )
            map.f(cameraUpdate)
        }
    }
}
