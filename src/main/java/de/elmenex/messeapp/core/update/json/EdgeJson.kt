package de.elmenex.messeapp.core.update.json

class EdgeJson {
    var type: String? = null
    var weight: Double = 0.0
    /** Id of the node this edge leads to. */
    var target: String = ""
}
