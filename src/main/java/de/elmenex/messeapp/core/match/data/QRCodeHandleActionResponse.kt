package de.elmenex.messeapp.core.match.data

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * What a scanned code opens: an action of the link handler and its parameter.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class QRCodeHandleActionResponse @JsonCreator constructor(
    @JsonProperty("actionType") val actionType: String?,
    @JsonProperty("actionParam") val actionParam: String?,
)
