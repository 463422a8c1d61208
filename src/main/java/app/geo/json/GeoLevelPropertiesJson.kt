/*
 * Jackson binds a level's JSON properties into this class, an integer ordinal and a short name,
 * and skips any keys it does not declare.
 */
package app.geo.json

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@Suppress("ConstructorParameterNaming")
@JsonIgnoreProperties(ignoreUnknown = true)
data class GeoLevelPropertiesJson @JsonCreator constructor(
    @JsonProperty("ordinal")
    val ordinal: Int,
    @JsonProperty("short_name")
    val shortName: String
)
