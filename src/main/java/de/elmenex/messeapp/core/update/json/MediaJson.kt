/*
 * A job offer's media entry: URL, thumbnail URL and content type.
 */
package de.elmenex.messeapp.core.update.json

class MediaJson {
    var url: String? = null
    var thumbnailUrl: String? = null
    var contentType: String? = null
}
