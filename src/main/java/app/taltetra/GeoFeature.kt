package app.taltetra

import com.google.maps.android.data.geojson.GeoJsonFeature

import com.google.maps.android.data.Geometry

import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.datatype.jsonorg.JsonOrgModule

import org.json.JSONObject

/**
 * contains all important properties and data to draw a feature on a map
 * @param geoJsonFeature feature json file with all important data
 */
sealed class GeoFeature<T : Geometry<*>, P> protected constructor(
    val geoJsonFeature: GeoJsonFeature,
    val geoJsonProperties: JSONObject,
) {
    companion object {
        /**
         * One shared mapper with the org.json module, so JSONObject properties convert into typed
         * property classes.
         */
        val mapper: ObjectMapper = ObjectMapper().apply {
            registerModule(JsonOrgModule())
        }
    }

    /**
     * Equal only for the same class and the same feature id; hashCode uses that id too.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as PolygonFeature<*, *>

        return geoJsonFeature.id == other.geoJsonFeature.id
    }

    override fun hashCode(): Int {
        return geoJsonFeature.id.hashCode()
    }

    fun getId(): String {
        return geoJsonFeature.id
    }
}
