package de.elmenex.messeapp.core.match.data

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The user's connection request to an organisation.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class MatchConnectOrgaResponse @JsonCreator constructor(
    @JsonProperty("status") val status: String?,
    @JsonProperty("message") val message: String?,
)
