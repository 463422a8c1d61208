package app.taltetra

import app.geo.json.GeoUnitPropertiesJson

import org.json.JSONObject

class UnitGeoFeature(
    geoJsonFeature: d6.b_2,
    geoJsonProperties: JSONObject,
) : PolygonFeature<d6.m_2, GeoUnitPropertiesJson>(geoJsonFeature, geoJsonProperties) {
    /**
     * Converted once at construction; throws IllegalArgumentException if the properties don't fit
     * GeoUnitPropertiesJson.
     */
    override val properties: GeoUnitPropertiesJson = mapper.convertValue(
        geoJsonProperties,
        GeoUnitPropertiesJson::class.java,
    )
}
