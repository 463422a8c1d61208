package de.elmenex.messeapp.core.match.data

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The content of the user's instant-connect QR code.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class MatchInstantConnectResponse @JsonCreator constructor(
    @JsonProperty("qrCodeContent") val qrCodeContent: String?,
)
