/*
 * Holds a routing response: config, info block and a node list that starts empty.
 */
package de.elmenex.messeapp.core.update.json

class RoutingWebserviceResponse {
    var config: ConfigJson? = null
    var info: InfoBlockJson? = null
    var nodes: ArrayList<NodeJson> = ArrayList()
}
