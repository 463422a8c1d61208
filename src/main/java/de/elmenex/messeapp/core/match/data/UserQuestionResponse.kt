/*
 * Reads the backend's profile questions into nested JSON types: the response holds questions, each
 * question holds its options, and every level skips unknown fields.
 */
package de.elmenex.messeapp.core.match.data

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The profile questions of the topic with their answer options.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class UserQuestionResponse @JsonCreator constructor(
    @JsonProperty("userQuestions") val userQuestions: List<UserQuestionJson>?,
) {

    /**
     * id is the one non-null field; missing text, counts or options arrive as null.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class UserQuestionJson @JsonCreator constructor(
        @JsonProperty("id") val id: String,
        @JsonProperty("text") val text: String?,
        @JsonProperty("minCount") val minCount: Int?,
        @JsonProperty("maxCount") val maxCount: Int?,
        @JsonProperty("options") val options: List<OptionJson>?,
    )

    /**
     * isCustom is nullable, so readers must treat null apart from false.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class OptionJson @JsonCreator constructor(
        @JsonProperty("id") val id: String,
        @JsonProperty("text") val text: String?,
        @JsonProperty("isCustom") val isCustom: Boolean?,
    )
}
