/*
 * The same three optional fields as MediaJson, in a separate type.
 */
package de.elmenex.messeapp.core.update.json

class MediaPromotionJson {
    var url: String? = null
    var thumbnailUrl: String? = null
    var contentType: String? = null
}
