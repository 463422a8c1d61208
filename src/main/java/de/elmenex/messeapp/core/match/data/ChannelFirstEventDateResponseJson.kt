package de.elmenex.messeapp.core.match.data

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import app.request.AccessProvider

/**
 * The channel's current (or next) event date.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ChannelFirstEventDateResponseJson @JsonCreator constructor(
    @JsonProperty("currentEventDate") val currentEventDate: EventDateJson?,
) {

    @JsonIgnoreProperties(ignoreUnknown = true)
    data class EventDateJson @JsonCreator constructor(
        @JsonProperty("id") val id: String,
        @JsonProperty("name") val name: String?,
        @JsonProperty("accessProvider") val accessProvider: AccessProvider?,
        @JsonProperty("channel") val channel: ChannelJson?,
    )

    @JsonIgnoreProperties(ignoreUnknown = true)
    data class ChannelJson @JsonCreator constructor(
        @JsonProperty("url") val url: String?,
    )
}
