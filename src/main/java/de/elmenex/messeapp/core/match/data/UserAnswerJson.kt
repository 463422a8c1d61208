package de.elmenex.messeapp.core.match.data

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * One chosen option of an answer, with the text the user typed for it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class UserAnswerJson @JsonCreator constructor(
    @JsonProperty("optionId") val optionId: String?,
    @JsonProperty("value") val value: String?,
)
