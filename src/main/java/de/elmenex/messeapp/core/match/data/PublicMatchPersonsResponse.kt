package de.elmenex.messeapp.core.match.data

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The public match profiles and the profiles they refer to.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class PublicMatchPersonsResponse @JsonCreator constructor(
    @JsonProperty("publicPersonProfiles") val publicPersonProfiles: List<MatchPersonJson>?,
    @JsonProperty("extraItems") val extraItems: List<MatchPersonJson>?,
)
