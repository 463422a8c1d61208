/*
 * Unit polygon read from GeoJSON whose properties the shared Jackson mapper converts into
 * GeoUnitPropertiesJson.
 */
package app.taltetra

import com.google.maps.android.data.geojson.GeoJsonFeature

import com.google.maps.android.data.geojson.GeoJsonPolygon

import app.geo.json.GeoUnitPropertiesJson

import org.json.JSONObject

class UnitGeoFeature(
    geoJsonFeature: GeoJsonFeature,
    geoJsonProperties: JSONObject,
) : PolygonFeature<GeoJsonPolygon, GeoUnitPropertiesJson>(geoJsonFeature, geoJsonProperties) {
    /**
     * Converted once during construction; Jackson's convertValue throws IllegalArgumentException
     * if the JSON does not fit the type.
     */
    override val properties: GeoUnitPropertiesJson = mapper.convertValue(
        geoJsonProperties,
        GeoUnitPropertiesJson::class.java,
    )
}
