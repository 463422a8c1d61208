package de.elmenex.messeapp.core.match.data

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * One page of match profiles, the persons and organisations they refer to, and the total count.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class MatchItemsResponse @JsonCreator constructor(
    @JsonProperty("items") val items: List<MatchPersonJson>?,
    @JsonProperty("extraItems") val extraItems: List<MatchPersonJson>?,
    @JsonProperty("totalCount") val totalCount: Int?,
)
