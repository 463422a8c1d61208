/*
 * One entry of the localNotificationTemplates list, created by Jackson through the annotated
 * constructor. Unknown JSON properties are ignored, and every field is nullable, so absent keys
 * become null.
 */
package de.elmenex.messeapp.core.solrarix.geofencing.data.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.JsonNode

@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
data class GeofenceNotificationConfigResponse
/**
 * selector stays a raw JsonNode, so whoever reads it must interpret its structure.
 */
@JsonCreator constructor(
    @JsonProperty("deleted") val deleted: Boolean?,
    @JsonProperty("entityId") val entityId: String?,
    @JsonProperty("entityType") val entityType: String?,
    @JsonProperty("id") val id: String?,
    @JsonProperty("organizationId") val organizationId: String?,
    @JsonProperty("text") val text: String?,
    @JsonProperty("selector") val selector: JsonNode?
)
