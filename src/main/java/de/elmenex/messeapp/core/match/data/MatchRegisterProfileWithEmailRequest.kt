package de.elmenex.messeapp.core.match.data

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Registers a profile by e-mail (a password is sent to the address).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class MatchRegisterProfileWithEmailRequest @JsonCreator constructor(
    @JsonProperty("email") val email: String,
    @JsonProperty("dataPrivacyDocs") val dataPrivacyDocs: List<MatchDataPrivacyDoc>,
)
