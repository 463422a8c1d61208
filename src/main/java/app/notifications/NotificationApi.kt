package app.notifications

import app.model.Either
import app.model.NotificationPaginationData
import app.model.NotificationTemplateUsageData

/**
 * The geofence notification backend: reports template conversions, saves a used config and
 * loads the configs page by page. eventId of updateGeoFenceNotificationConfigs may be null.
 */
interface NotificationApi {

    suspend fun reportNotificationTemplateConversion(eventId: String, locationId: String): Either<Any, Unit>

    suspend fun saveGeoFenceNotificationConfig(
        eventId: String,
        locationId: String,
        data: NotificationTemplateUsageData
    ): Either<Any, Unit>

    suspend fun updateGeoFenceNotificationConfigs(
        eventId: String?,
        locationId: String,
        page: Int = 0
    ): Either<Any, NotificationPaginationData>
}
