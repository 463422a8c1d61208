/*
 * Holds a single tag name.
 */
package de.elmenex.messeapp.core.update.json

class TagJson {
    var tagName: String? = null
}
