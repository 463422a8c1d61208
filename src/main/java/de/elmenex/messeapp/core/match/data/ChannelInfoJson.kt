package de.elmenex.messeapp.core.match.data

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A meeting channel: its name and the stream or meeting url.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ChannelInfoJson @JsonCreator constructor(
    @JsonProperty("id") val id: String?,
    @JsonProperty("name") val name: String?,
    @JsonProperty("url") val url: String?,
)
