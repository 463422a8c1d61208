/*
 * Holds one geofence's identifier, name, payload map, coordinates and trace identifier.
 */
package app.model

data class GeoFenceData(
    val id: String,
    val name: String,
    val payload: Map<String, Any>,
    val latitude: Double,
    val longitude: Double,
    val traceId: String
)
