package de.elmenex.messeapp.core.match.data

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Registers or logs in a profile with e-mail and password.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class MatchRegisterProfileWithPasswordRequest @JsonCreator constructor(
    @JsonProperty("email") val email: String,
    @JsonProperty("password") val password: String,
    @JsonProperty("dataPrivacyDocs") val dataPrivacyDocs: List<MatchDataPrivacyDoc>,
)
