package app.taltetra

import app.geo.json.GeoHallPropertiesJson

import org.json.JSONObject

class HallGeoFeature(
    geoJsonFeature: d6.b_2,
    geoJsonProperties: JSONObject,
) : PolygonFeature<d6.m_2, GeoHallPropertiesJson>(geoJsonFeature, geoJsonProperties) {
    /**
     * Converted once at construction; throws IllegalArgumentException if the properties don't fit
     * GeoHallPropertiesJson.
     */
    override val properties: GeoHallPropertiesJson = mapper.convertValue(
        geoJsonProperties,
        GeoHallPropertiesJson::class.java,
    )
}
