/*
 * Holds one category reference of a news item: an id and a direct flag, both starting null.
 */
package de.elmenex.messeapp.core.update.json

class NewsItemCategoryRefJson {
    var idRef: String? = null
    var direct: Boolean? = null
}
