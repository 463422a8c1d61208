/*
 * Pairs one transition event with the list of geofences it triggered.
 */
package app.model

data class GeoFencingData(
    val geoFenceTransition: TraceEvent,
    val triggeredGeoFences: List<GeoFenceData>
)
