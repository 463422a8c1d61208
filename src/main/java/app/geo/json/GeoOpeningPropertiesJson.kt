/*
 * Reads an opening's JSON properties and keeps only the hall_id key; Jackson drops every other
 * key.
 */
package app.geo.json

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@Suppress("ConstructorParameterNaming")
@JsonIgnoreProperties(ignoreUnknown = true)
data class GeoOpeningPropertiesJson @JsonCreator constructor(
    @JsonProperty("hall_id")
    val hallId: String
)
