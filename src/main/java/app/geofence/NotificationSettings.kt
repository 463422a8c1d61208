/*
 * Exposes whether geofencing is enabled, read from AbstractAppSettings on each access rather than
 * cached.
 */
package app.geofence

import de.elmenex.messeapp.core.AbstractAppSettings
import javax.inject.Inject

class NotificationSettings @Inject constructor(
    private val appSettings: AbstractAppSettings
) {

    val isEnabled: Boolean
        get() = appSettings.isGeoFencingEnabled
}
