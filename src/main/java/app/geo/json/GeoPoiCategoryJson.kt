/*
 * Describes a POI category parsed from JSON, with a LocalizedText name and sort key. The parent
 * field holds another category of the same type, so a chain of ancestors is read recursively and
 * ends where parent is null.
 */
package app.geo.json

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@Suppress("ConstructorParameterNaming")
@JsonIgnoreProperties(ignoreUnknown = true)
data class GeoPoiCategoryJson @JsonCreator constructor(
    @JsonProperty("id")
    val id: String,
    @JsonProperty("name")
    val name: LocalizedText,
    @JsonProperty("orderKey")
    val orderKey: LocalizedText,
    @JsonProperty("parent")
    val parent: GeoPoiCategoryJson?
)
