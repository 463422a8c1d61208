/*
 * Refers to one person by id and function id, both starting null.
 */
package de.elmenex.messeapp.core.update.json

class PersonJson {
    var idRef: String? = null
    var functionIdRef: String? = null
}
