package de.elmenex.messeapp.core.match.data

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * How many connections and requests the user has not looked at yet.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class MatchUnviewedConnectionsResponse @JsonCreator constructor(
    @JsonProperty("unviewedConnected") val unviewedConnected: Int,
    @JsonProperty("unviewedRequested") val unviewedRequested: Int,
)
