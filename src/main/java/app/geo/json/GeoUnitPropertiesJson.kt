package app.geo.json

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Properties of a unit (a room or area of a level) in the venue GeoJSON; only level_id is read.
 */
@Suppress("ConstructorParameterNaming")
@JsonIgnoreProperties(ignoreUnknown = true)
data class GeoUnitPropertiesJson @JsonCreator constructor(
    @JsonProperty("level_id")
    val levelId: String
)
