package app.notifications

import app.model.Conversion
import app.model.Either

/**
 * The stored geofence conversions and the notification config of one of them.
 */
interface GeoFenceSource {

    suspend fun getGeoFenceNotificationConfig(id: String): Either<Any, Unit>

    suspend fun getGeoFences(): Either<Any, List<Conversion>>
}
