/*
 * Refers to one person of a news item by id and function id.
 */
package de.elmenex.messeapp.core.update.json

class NewsItemPersonJson {
    var idRef: String? = null
    var functionIdRef: String? = null
}
