package de.elmenex.messeapp.core.match.data

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A data privacy document the user accepts with the registration.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class MatchDataPrivacyDoc @JsonCreator constructor(
    @JsonProperty("id") val id: String?,
    @JsonProperty("url") val url: String?,
)
