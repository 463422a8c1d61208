package de.elmenex.messeapp.core.match.data

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Marks the connections as viewed.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class MatchConnectionsViewedRequest @JsonCreator constructor(
    @JsonProperty("connectionIds") val connectionIds: List<String>,
)
