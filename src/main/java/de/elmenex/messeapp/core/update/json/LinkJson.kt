/*
 * A link with an optional type, title and target.
 */
package de.elmenex.messeapp.core.update.json

class LinkJson {
    var type: String? = null
    var title: String? = null
    var target: String? = null
}
