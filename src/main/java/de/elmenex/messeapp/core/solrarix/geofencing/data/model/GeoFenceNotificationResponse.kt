/*
 * Jackson builds one page of geofence notification templates from JSON through the annotated
 * constructor, leaving absent fields null. toPaginationData turns that page's metadata into
 * NotificationPaginationData using the caller's page number.
 */
package de.elmenex.messeapp.core.solrarix.geofencing.data.model

import app.model.NotificationPaginationData
import app.extensions.orFalse
import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
data class GeoFenceNotificationResponse
@JsonCreator constructor(
    @JsonProperty("localNotificationTemplates") val geofenceNotificationConfigs: List<GeofenceNotificationConfigResponse>?,
    @JsonProperty("hasNext") val hasNext: Boolean?,
    @JsonProperty("page") val page: String?,
    @JsonProperty("pageUpdatedAt") val pageUpdatedAt: String?
) {
    // hasNext goes through orFalse, and a null pageUpdatedAt becomes an empty string. The page
    // argument, not the string page field, is incremented, so passing 2 yields 3.
    fun toPaginationData(page: Int): NotificationPaginationData {
        return NotificationPaginationData(
            hasNext.orFalse(),
            pageUpdatedAt ?: "",
            page + 1
        )
    }
}
