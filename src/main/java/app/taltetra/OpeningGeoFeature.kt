package app.taltetra

import app.geo.json.GeoOpeningPropertiesJson
import com.google.maps.android.data.geojson.GeoJsonFeature
import com.google.maps.android.data.geojson.GeoJsonPolygon
import org.json.JSONObject

/**
 * The GeoJSON feature of an opening (an entrance of a hall), the feature an Opening draws.
 */
class OpeningGeoFeature(
    geoJsonFeature: GeoJsonFeature,
    geoJsonProperties: JSONObject,
) : PolygonFeature<GeoJsonPolygon, GeoOpeningPropertiesJson>(geoJsonFeature, geoJsonProperties) {
    override val properties: GeoOpeningPropertiesJson = mapper.convertValue(
        geoJsonProperties,
        GeoOpeningPropertiesJson::class.java,
    )
}
