package de.elmenex.messeapp.core.update.json

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The two text lines of a point of interest in German and in the default language.
 */
class LocalizedPoiBlockJson {
    var de: Block? = null

    @field:JsonProperty("default")
    var defaultLang: Block? = null

    class Block {
        var sub1: String? = null
        var sub2: String? = null
    }
}
