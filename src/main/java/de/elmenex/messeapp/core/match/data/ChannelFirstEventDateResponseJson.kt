/*
 * Jackson builds the channel's current and next event dates through the @JsonCreator constructors,
 * ignoring unknown properties at every level. Either date may be absent, and most nested fields
 * are nullable.
 */
package de.elmenex.messeapp.core.match.data

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import app.request.AccessProvider

/**
 * The channel's current event date and the one after it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ChannelFirstEventDateResponseJson @JsonCreator constructor(
    @JsonProperty("currentEventDate") val currentEventDate: EventDateJson?,
    @JsonProperty("nextEventDate") val nextEventDate: EventDateJson?,
) {

    /**
     * id is the one non-null property here, so a missing or null id makes deserialization fail.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class EventDateJson @JsonCreator constructor(
        @JsonProperty("id") val id: String,
        @JsonProperty("name") val name: String?,
        @JsonProperty("accessProvider") val accessProvider: AccessProvider?,
        @JsonProperty("channel") val channel: ChannelJson?,
        @JsonProperty("ticketUrls") val ticketUrls: List<String>?,
    )

    @JsonIgnoreProperties(ignoreUnknown = true)
    data class ChannelJson @JsonCreator constructor(
        @JsonProperty("url") val url: String?,
        @JsonProperty("name") val name: String?,
    )
}
