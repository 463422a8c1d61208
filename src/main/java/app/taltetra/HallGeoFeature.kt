/*
 * Hall polygon read from GeoJSON whose properties the shared Jackson mapper converts into
 * GeoHallPropertiesJson.
 */
package app.taltetra

import com.google.maps.android.data.geojson.GeoJsonFeature

import com.google.maps.android.data.geojson.GeoJsonPolygon

import app.geo.json.GeoHallPropertiesJson

import org.json.JSONObject

class HallGeoFeature(
    geoJsonFeature: GeoJsonFeature,
    geoJsonProperties: JSONObject,
) : PolygonFeature<GeoJsonPolygon, GeoHallPropertiesJson>(geoJsonFeature, geoJsonProperties) {
    /**
     * Converted once during construction; Jackson's convertValue throws IllegalArgumentException
     * if the JSON does not fit the type.
     */
    override val properties: GeoHallPropertiesJson = mapper.convertValue(
        geoJsonProperties,
        GeoHallPropertiesJson::class.java,
    )
}
