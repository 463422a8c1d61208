package de.elmenex.messeapp.core.match.data

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A connection request to an organisation; a new one is sent with status "OPEN".
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class MatchConnectOrgaRequest @JsonCreator constructor(
    @JsonProperty("status") val status: String,
    @JsonProperty("message") val message: String?,
)
