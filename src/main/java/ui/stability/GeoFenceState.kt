package ui.stability

import app.model.GeoFencingData
import app.model.GeoLocationData
import app.model.GeoRegionData

/**
 * The latest value of each geofencing source; null until that source has delivered one.
 */
data class GeoFenceState(
    val userLocation: GeoLocationData? = null,
    val geoFencingData: GeoFencingData? = null,
    val regionUpdates: GeoRegionData? = null
)
