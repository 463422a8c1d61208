/*
 * A category reference of a job offer: category id and direct flag.
 */
package de.elmenex.messeapp.core.update.json

class CategoryRefJson {
    var idRef: String? = null
    var direct: Boolean? = null
}
