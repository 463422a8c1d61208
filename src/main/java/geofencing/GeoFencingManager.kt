package geofencing

import app.model.GeoFencingData
import app.model.GeoLocationData
import app.model.GeoRegionData
import kotlinx.coroutines.flow.Flow

/**
 * Source of the positioning data the geofencing controller collects: geofence transitions, region
 * changes and the user's location. A brand may bind its own; the core binds CoreGeoFencingManager.
 */
interface GeoFencingManager {

    fun observeGeofences(): Flow<GeoFencingData>

    fun observeRegionChanges(): Flow<GeoRegionData>

    fun observeUserLocation(): Flow<GeoLocationData>
}
