package de.elmenex.messeapp.core.match.data

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The data privacy documents in force.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class MatchDataPrivacyDocsResponse @JsonCreator constructor(
    @JsonProperty("dataPrivacyDocs") val dataPrivacyDocs: List<MatchDataPrivacyDoc>,
)
