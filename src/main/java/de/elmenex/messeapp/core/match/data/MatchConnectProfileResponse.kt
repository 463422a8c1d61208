package de.elmenex.messeapp.core.match.data

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The result of a login: the session token, the profile id and the stored profile.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class MatchConnectProfileResponse @JsonCreator constructor(
    @JsonProperty("token") val token: String?,
    @JsonProperty("profileId") val profileId: String?,
    @JsonProperty("profile") val profile: MatchPersonJson,
)
