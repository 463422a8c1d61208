/*
 * Holds a stand feature's JSON properties: its name, a numeric priority read as Double, its
 * display point, the id of its hall and an optional logo place that may be null.
 */
package app.geo.json

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@Suppress("ConstructorParameterNaming")
@JsonIgnoreProperties(ignoreUnknown = true)
data class GeoStandPropertiesJson @JsonCreator constructor(
    @JsonProperty("name")
    val name: String,
    @JsonProperty("priority")
    val priority: Double,
    @JsonProperty("display_point")
    val displayPoint: GeoPointJson,
    @JsonProperty("hall_id")
    val hallId: String,
    @JsonProperty("logo_place")
    val logoPlace: LogoPlaceJson?
)
