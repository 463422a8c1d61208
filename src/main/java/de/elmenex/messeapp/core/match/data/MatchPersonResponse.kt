package de.elmenex.messeapp.core.match.data

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A match profile and the profiles it refers to.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class MatchPersonResponse @JsonCreator constructor(
    @JsonProperty("profile") val profile: MatchPersonJson?,
    @JsonProperty("extraItems") val extraItems: List<MatchPersonJson>?,
)
