package de.elmenex.messeapp.core.update.json

/**
 * A file the navigation uses. It is downloaded again when its version differs from the one stored
 * locally.
 */
class NavigationFileJson {
    var id: String = ""
    /** Name of the file in the files directory. */
    var filename: String = ""
    /** Download URL; relative ones are taken relative to the topic's content folder. */
    var url: String? = null
    var version: Int = 0
    var size: Long = 0
    var contentType: String = "application/octet-stream"
}
