/*
 * Implements GeoFencingManager with three cold flows whose builders have empty bodies, so each
 * collection emits nothing and completes at once.
 */
package geofencing

import app.model.GeoFencingData
import app.model.GeoLocationData
import app.model.GeoRegionData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import javax.inject.Inject

class CoreGeoFencingManager @Inject constructor() : GeoFencingManager {

    override fun observeGeofences(): Flow<GeoFencingData> = flow {
    }

    override fun observeRegionChanges(): Flow<GeoRegionData> = flow {
    }

    override fun observeUserLocation(): Flow<GeoLocationData> = flow {
    }
}
