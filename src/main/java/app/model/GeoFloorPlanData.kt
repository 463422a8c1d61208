package app.model

/**
 * The indoor floor plan a region lies on; floorLevel is null where the plan names no floor.
 */
data class GeoFloorPlanData(
    val id: String,
    val floorLevel: Int?
)
