package de.elmenex.messeapp.core.match.data

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The url of the uploaded profile picture.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class MatchProfileLogoResponse @JsonCreator constructor(
    @JsonProperty("logoUrl") val logoUrl: String?,
)
