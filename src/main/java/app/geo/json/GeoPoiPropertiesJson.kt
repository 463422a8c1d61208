/*
 * Holds a POI feature's JSON properties: the level key, bound to levelId, the POI's group, a
 * localized name and optional localized text. The id lists tie the POI to organizations, events
 * and event dates, and links carries LinkJson entries. Every list and the text are nullable, so
 * callers must handle null for each of them.
 */
package app.geo.json

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import de.elmenex.messeapp.core.update.json.LinkJson

@Suppress("ConstructorParameterNaming")
@JsonIgnoreProperties(ignoreUnknown = true)
data class GeoPoiPropertiesJson @JsonCreator constructor(
    @JsonProperty("level")
    val levelId: String,
    @JsonProperty("group")
    val group: GeoPoiPropertiesGroupJson,
    @JsonProperty("name")
    val name: LocalizedText,
    @JsonProperty("text")
    val text: LocalizedText?,
    @JsonProperty("organizationIds")
    val organizationIds: List<String>?,
    @JsonProperty("eventIds")
    val eventIds: List<String>?,
    @JsonProperty("eventDateIds")
    val eventDateIds: List<String>?,
    @JsonProperty("links")
    val links: List<LinkJson>?
) {
}
