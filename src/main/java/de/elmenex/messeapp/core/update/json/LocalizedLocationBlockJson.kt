package de.elmenex.messeapp.core.update.json

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Address of the venue in German and in the default language.
 */
class LocalizedLocationBlockJson {
    var de: Block? = null

    @field:JsonProperty("default")
    var defaultLang: Block? = null

    class Block {
        var name: String? = null
        var street: String? = null
        var zip: String? = null
        var city: String? = null
        var country: String? = null
    }
}
