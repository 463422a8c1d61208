/*
 * Models a GeoJSON point whose coordinates array is read through GeoPointListDeserializer and
 * stores longitude first and latitude second. The two getters index that list, and toLatLng
 * reorders the values for the Maps LatLng type.
 */
package app.geo.json

import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.google.android.gms.maps.model.LatLng

@Suppress("ConstructorParameterNaming")
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
@JsonIgnoreProperties(ignoreUnknown = true)
data class GeoPointJson @JsonCreator constructor(
    @JsonProperty("type")
    val type: String,
    @JsonProperty("coordinates")
    @JsonDeserialize(using = GeoPointListDeserializer::class)
    val coordinates: ArrayList<Double>
) {

    /**
     * Index 1 holds latitude because the list is [longitude, latitude], so [13.4, 52.5] gives
     * 52.5. A list shorter than two entries throws here.
     */
    val latitude: Double
        get() = coordinates[1]

    val longitude: Double
        get() = coordinates[0]

    /**
     * LatLng takes latitude first, so this reverses the JSON order: [13.4, 52.5] becomes
     * LatLng(52.5, 13.4).
     */
    fun toLatLng(): LatLng {
        return LatLng(
            latitude,
            longitude
        )
    }
}
