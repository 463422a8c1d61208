/*
 * Holds the properties of a hall feature that Jackson reads from JSON: its name, a display point
 * parsed as GeoPointJson, and the id of its level. Any other keys are ignored.
 */
package app.geo.json

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@Suppress("ConstructorParameterNaming")
@JsonIgnoreProperties(ignoreUnknown = true)
data class GeoHallPropertiesJson @JsonCreator constructor(
    @JsonProperty("name")
    val name: String,
    @JsonProperty("display_point")
    val displayPoint: GeoPointJson,
    @JsonProperty("level_id")
    val levelId: String
)
