/*
 * Holds one routing node: id, type, status, localized block, optional POIs and edges; edges start
 * as an empty list, POIs as null.
 */
package de.elmenex.messeapp.core.update.json

class NodeJson {
    var id: String = ""
    var type: String? = null
    /** "closed" marks a closed node. */
    var status: String? = null
    var localizedBlock: LocalizedBlockJson? = null
    var pois: ArrayList<PoiJson>? = null
    var edges: ArrayList<EdgeJson> = ArrayList()
}
