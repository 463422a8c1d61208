package de.elmenex.messeapp.core.match.data

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The id of the newly registered match profile.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class MatchRegisterProfileResponse @JsonCreator constructor(
    @JsonProperty("profileId") val profileId: String,
)
