package app.taltetra

import com.google.android.gms.maps.model.PolygonOptions
import com.google.maps.android.data.geojson.GeoJsonMultiPolygon
import com.google.maps.android.data.geojson.GeoJsonPolygon
import com.google.maps.android.data.geojson.GeoJsonPolygonStyle

/**
 * A layer of the plan (level, unit, opening, hall, stand) drawn as the polygons of its feature.
 */
abstract class MapOverlay<F : GeoFeature<*, *>>(feature: F) : MapObject<F>(feature) {

    /**
     * One options object per polygon of the feature's geometry (outer ring plus holes), styled by
     * the feature's polygon style (the default style while the feature is on no map); other geometries give none.
     */
    fun getPolygons(): List<PolygonOptions> {
        val geoJsonFeature = feature.geoJsonFeature
        val polygons = when (val geometry = geoJsonFeature.geometry) {
            is GeoJsonPolygon -> listOf(geometry)
            is GeoJsonMultiPolygon -> geometry.polygons
            else -> emptyList()
        }
        return polygons.map { polygon ->
            (geoJsonFeature.polygonStyle ?: GeoJsonPolygonStyle()).toPolygonOptions().clickable(true).apply {
                addAll(polygon.outerBoundaryCoordinates)
                polygon.innerBoundaryCoordinates.forEach { addHole(it) }
            }
        }
    }
}
