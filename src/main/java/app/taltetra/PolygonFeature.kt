package app.taltetra

import com.google.maps.android.data.Geometry
import com.google.maps.android.data.geojson.GeoJsonFeature
import org.json.JSONObject

/**
 * A GeoJSON feature whose properties are read into the typed properties class P.
 */
abstract class PolygonFeature<T : Geometry<*>, P>(
    geoJsonFeature: GeoJsonFeature,
    geoJsonProperties: JSONObject,
) : GeoFeature<T, P>(geoJsonFeature, geoJsonProperties) {
    abstract val properties: P
}
