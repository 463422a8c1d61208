package de.elmenex.messeapp.core.match.data

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Asks for access to a restricted event date; reason is shown to the organiser.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class EventDateAccessRequest @JsonCreator constructor(
    @JsonProperty("reason") val reason: String,
)
