package de.elmenex.messeapp.core.match.data

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The app device created or updated by the backend, with its session token.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class AppDeviceResponse @JsonCreator constructor(
    @JsonProperty("token") val token: String?,
)
