package de.elmenex.messeapp.core.match.data

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The user's access to an event date.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class EventDateAccessStatusResponseJson @JsonCreator constructor(
    @JsonProperty("status") val status: EventDateStatus?,
)
