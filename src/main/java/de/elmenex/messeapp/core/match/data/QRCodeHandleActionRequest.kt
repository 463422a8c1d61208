package de.elmenex.messeapp.core.match.data

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A scanned code for the backend to resolve.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class QRCodeHandleActionRequest @JsonCreator constructor(
    @JsonProperty("code") val code: String,
)
