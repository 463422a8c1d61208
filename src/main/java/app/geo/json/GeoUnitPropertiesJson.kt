package app.geo.json

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Only level_id is read from a unit (room shape); every other key is ignored.
 */
@Suppress("ConstructorParameterNaming")
@JsonIgnoreProperties(ignoreUnknown = true)
data class GeoUnitPropertiesJson @JsonCreator constructor(
    @JsonProperty("level_id")
    val levelId: String
)
