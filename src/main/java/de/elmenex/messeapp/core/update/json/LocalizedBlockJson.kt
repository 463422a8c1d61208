package de.elmenex.messeapp.core.update.json

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Texts of a routing node in German and in the default language.
 */
class LocalizedBlockJson {
    var de: Block? = null

    @field:JsonProperty("default")
    var defaultLang: Block? = null

    class Block {
        var name: String? = null
        var opening: String? = null
        var info: String? = null
    }
}
