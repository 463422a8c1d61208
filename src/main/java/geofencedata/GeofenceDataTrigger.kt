package geofencedata

import geofencing.GeoFencingController
import ui.stability.StabilityMarker
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Asks the geofence controller for fresh geofence data whenever an activity is resumed
 * (CoreApplication.onActivityResumed); the controller ignores it while the feature is off.
 */
@Singleton
class GeofenceDataTrigger @Inject constructor() {

    fun onResumed(controller: GeoFencingController) {
        controller.handleEvent(StabilityMarker.ErrorState.INSTANCE)
    }
}
