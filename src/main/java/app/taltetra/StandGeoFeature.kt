package app.taltetra

import app.geo.json.GeoStandPropertiesJson
import com.google.maps.android.data.geojson.GeoJsonFeature
import com.google.maps.android.data.geojson.GeoJsonPolygon
import org.json.JSONObject

/**
 * The GeoJSON feature of a stand, the area a StandFeature draws.
 */
class StandGeoFeature(
    geoJsonFeature: GeoJsonFeature,
    geoJsonProperties: JSONObject,
) : PolygonFeature<GeoJsonPolygon, GeoStandPropertiesJson>(geoJsonFeature, geoJsonProperties) {
    /**
     * Converted once at construction; throws IllegalArgumentException if the properties don't fit
     * GeoStandPropertiesJson.
     */
    override val properties: GeoStandPropertiesJson = mapper.convertValue(
        geoJsonProperties,
        GeoStandPropertiesJson::class.java,
    )
}
