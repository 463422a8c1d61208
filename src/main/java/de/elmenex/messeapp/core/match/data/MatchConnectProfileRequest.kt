package de.elmenex.messeapp.core.match.data

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Connects the match profile with an existing account through its token.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class MatchConnectProfileRequest @JsonCreator constructor(
    @JsonProperty("userToken") val userToken: String,
)
