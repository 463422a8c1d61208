package app.taltetra

import app.geo.json.GeoLevelPropertiesJson

import org.json.JSONObject

class LevelGeoFeature(
    geoJsonFeature: d6.b_2,
    geoJsonProperties: JSONObject,
) : PolygonFeature<d6.m_2, GeoLevelPropertiesJson>(geoJsonFeature, geoJsonProperties) {
    /**
     * Converted once at construction; throws IllegalArgumentException if the properties don't fit
     * GeoLevelPropertiesJson.
     */
    override val properties: GeoLevelPropertiesJson = mapper.convertValue(
        geoJsonProperties,
        GeoLevelPropertiesJson::class.java,
    )
}
