/*
 * A versioned file whose id the content's icon and image fields name.
 */
package de.elmenex.messeapp.core.update.json

class GarteToFilesJson {
    var id: String? = null
    var filename: String? = null
    var version: Long = 0
}
