package de.elmenex.messeapp.core.match.data

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Registers or logs in a profile with the id token of the fair's account.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class MatchRegisterProfileWithSsoTokenRequest @JsonCreator constructor(
    @JsonProperty("ssoToken") val ssoToken: String,
    @JsonProperty("dataPrivacyDocs") val dataPrivacyDocs: List<MatchDataPrivacyDoc>,
)
