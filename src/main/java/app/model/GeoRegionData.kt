/*
 * Ties a region identifier and its TraceKind to its GeoFloorPlanData.
 */
package app.model

data class GeoRegionData(
    val id: String,
    val regionType: TraceKind,
    val geoFloorPlanData: GeoFloorPlanData
)
