/*
 * Keeps an injected geofence notification config updater and a coroutine scope; the class body
 * declares no members.
 */
package app.geofence

import kotlinx.coroutines.CoroutineScope
import javax.inject.Inject

class GeoFenceConfigsHolder @Inject constructor(
    private val updateGeoFenceNotificationConfigs: UpdateGeoFenceNotificationConfigs,
    private val appScope: CoroutineScope
) {
}
