/*
 * Level polygon read from GeoJSON whose properties the shared Jackson mapper converts into
 * GeoLevelPropertiesJson.
 */
package app.taltetra

import com.google.maps.android.data.geojson.GeoJsonFeature

import com.google.maps.android.data.geojson.GeoJsonPolygon

import app.geo.json.GeoLevelPropertiesJson

import org.json.JSONObject

class LevelGeoFeature(
    geoJsonFeature: GeoJsonFeature,
    geoJsonProperties: JSONObject,
) : PolygonFeature<GeoJsonPolygon, GeoLevelPropertiesJson>(geoJsonFeature, geoJsonProperties) {
    /**
     * Converted eagerly, and SolraRix reads the ordinal from here to sort levels; a mismatched
     * JSON makes convertValue throw IllegalArgumentException.
     */
    override val properties: GeoLevelPropertiesJson = mapper.convertValue(
        geoJsonProperties,
        GeoLevelPropertiesJson::class.java,
    )
}
