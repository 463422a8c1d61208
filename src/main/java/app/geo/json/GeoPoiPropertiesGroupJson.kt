/*
 * Binds the group a POI belongs to: its id, localized name, icon name, tint colour and priority,
 * plus a nullable list of GeoPoiCategoryJson entries.
 */
package app.geo.json

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The JSON key prio is bound to the priority property and kept as a String, unlike the Double
 * priority of GeoStandPropertiesJson.
 */
@Suppress("ConstructorParameterNaming", "VariableNaming")
@JsonIgnoreProperties(ignoreUnknown = true)
data class GeoPoiPropertiesGroupJson @JsonCreator constructor(
    @JsonProperty("id")
    val id: String,
    @JsonProperty("name")
    val name: LocalizedText,
    @JsonProperty("categories")
    val categories: List<GeoPoiCategoryJson>?,
    @JsonProperty("iconName")
    val iconName: String,
    @JsonProperty("tintColor")
    val tintColor: String,
    @JsonProperty("prio")
    val priority: String
)
