/*
 * Each method forwards to GeofenceApi inside safeApiCall and returns its Either result, typed with
 * Any on the left. Config queries add the language code of the injected Locale.
 */
package app.geofence2

import app.model.Either
import de.elmenex.messeapp.core.solrarix.geofencing.data.model.GeoFenceNotificationResponse
import de.elmenex.messeapp.core.solrarix.geofencing.data.model.ReportNotificationTemplateUsageRequest
import de.elmenex.messeapp.core.solrarix.geofencing.data.network.GeofenceApi
import geofencing2.safeApiCall
import java.util.Locale
import javax.inject.Inject

/**
 * Repository/datasource for geofencing notification configuration and tracking. This uses the
 * geofence api to query configuration data.
 */
class GeofenceRepository @Inject constructor(
    private val geofenceApi: GeofenceApi,
    private val locale: Locale
) {

    /**
     * Passes eventId, the locale's language code, the token as given even when null, the tab, and
     * a fixed 100 as the last argument.
     */
    suspend fun getNotificationConfigs(token: String?, eventId: String, tab: Int): Either<Any, GeoFenceNotificationResponse> {
        return safeApiCall {
            geofenceApi.getGeoFenceNotificationConfigs(eventId, locale.language, token, tab, 100)
        }
    }

    suspend fun createNotificationInstance(notificationId: String, organizationId: String, request: ReportNotificationTemplateUsageRequest): Either<Any, Unit> {
        return safeApiCall {
            geofenceApi.createNotificationInstance(notificationId, organizationId, request)
        }
    }

    /**
     * Unlike createNotificationInstance, no request body is sent; only the two ids are passed.
     */
    suspend fun reportTemplateConversion(notificationId: String, organizationId: String): Either<Any, Unit> {
        return safeApiCall {
            geofenceApi.reportNotificationTemplateConversion(notificationId, organizationId)
        }
    }
}
