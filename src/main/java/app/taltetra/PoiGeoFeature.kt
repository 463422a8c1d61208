package app.taltetra

import app.geo.json.GeoPoiPropertiesJson
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.data.geojson.GeoJsonFeature
import com.google.maps.android.data.geojson.GeoJsonPoint
import org.json.JSONObject

/**
 * The GeoJSON feature of a point of interest (a point with GeoPoiPropertiesJson), the feature a Poi
 * shows.
 */
class PoiGeoFeature(
    geoJsonFeature: GeoJsonFeature,
    geoJsonProperties: JSONObject,
) : PolygonFeature<GeoJsonPoint, GeoPoiPropertiesJson>(geoJsonFeature, geoJsonProperties) {
    override val properties: GeoPoiPropertiesJson = mapper.convertValue(
        geoJsonProperties,
        GeoPoiPropertiesJson::class.java,
    )

    val position: LatLng
        get() = (geoJsonFeature.geometry as GeoJsonPoint).coordinates
}
