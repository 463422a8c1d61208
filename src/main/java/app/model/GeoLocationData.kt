/*
 * Holds one position fix: coordinates, accuracy, bearing, optional floor level and source.
 */
package app.model

data class GeoLocationData(
    val latitude: Double,
    val longitude: Double,
    val accuracy: Double,
    val bearing: Double,
    val floorLevel: Int?,
    val source: String
)
