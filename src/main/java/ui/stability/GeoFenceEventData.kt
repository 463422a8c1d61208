package ui.stability

import app.model.GeoLocationData

/**
 * One-off events of the geofencing controller, each handed to a single collector.
 */
sealed class GeoFenceEventData {

    /** Asks the hall plan to move its camera to the location. */
    data class FocusLocation(val location: GeoLocationData) : GeoFenceEventData()
}
