/*
 * Holds an in-memory graph: nodes keyed by id, and an edge list per node id. Nodes must be added
 * before their edges, because addEdge quietly drops an edge whose owner or parent is unknown. Each
 * accepted edge is stored twice: as given under its owner, and as a computed copy under its
 * parent. Neighbour queries read the parent of each edge in a node's list.
 */
package routing

import app.data.Edge
import app.data.Node

class NodeGraph {
    var nodes: MutableMap<String, Node> = mutableMapOf()
        private set

    var outEdges: MutableMap<String, MutableList<Edge>> = mutableMapOf()
        private set

    fun addNode(node: Node) {
        nodes[node.id] = node
        // Adding an id that already exists replaces its node and also empties its edge list.
        outEdges[node.id] = ArrayList()
    }

    fun removeNode(node: Node) {
        if (!outEdges.containsKey(node.id)) return

        for (edge in outEdges[node.id]!!) {
            // Every node reached through this node's edges loses its own edges that point back
            // here.
            outEdges[edge.parent.id]?.removeAll { it.parent == node }
        }

        nodes.remove(node.id)
        outEdges.remove(node.id)
    }

    fun addEdge(edge: Edge) {
        // If either end is missing, the edge is skipped without error.
        val ownerOutEdges = outEdges[edge.owner.id] ?: return
        val parentOutEdges = outEdges[edge.parent.id] ?: return

        // Duplicates are judged by Edge equality, so adding the same edge twice stores it once.
        if (!ownerOutEdges.contains(edge)) ownerOutEdges.add(edge)

        // the target node keeps the edge in the opposite direction
        val inverseEdge = edge.copyWithComputedId()
        if (!parentOutEdges.contains(inverseEdge)) parentOutEdges.add(inverseEdge)
    }

    fun edgesFrom(node: Node): MutableList<Edge> {
        // For an unknown node this returns a new detached list, so adding to it leaves the graph
        // unchanged.
        return outEdges[node.id] ?: ArrayList()
    }

    fun getNeighbors(node: Node): List<Node> {
        return outEdges[node.id]?.map { it.parent } ?: emptyList()
    }

    fun containsNodeId(nodeId: String): Boolean {
        return nodes.containsKey(nodeId)
    }

    fun containsNode(node: Node): Boolean {
        return nodes.containsKey(node.id)
    }

    fun hasEdge(
        from: Node,
        to: Node,
    ): Boolean {

        if (containsNode(from).not() || containsNode(to).not()) return false

        for (edge in edgesFrom(from)) if (edge.parent == to) return true

        return false
    }

    fun getNode(id: String): Node? {
        return nodes[id]
    }

    /**
     * Builds a deep copy by copying every node and every edge into new maps.
     */
    fun copy(): NodeGraph {
        val copy = NodeGraph()

        copy.nodes = mutableMapOf()
        for ((key, value) in nodes) {
            copy.nodes[key] = value.copy()
        }
        copy.outEdges = mutableMapOf()
        for ((key, value) in outEdges) {
            copy.outEdges[key] = ArrayList()
            value.forEach {
                copy.outEdges[key]!!.add(it.copy())
            }
        }

        return copy
    }

    /**
     * Elements go in map iteration order, so an edge that comes before its nodes is lost; values
     * that are neither Node nor Edge are ignored.
     */
    fun <T : Routable> addAll(elements: Map<String, T>) {
       elements.values.forEach {
           when (it) {
               is Node -> {
                   addNode(it)
               }
               is Edge -> {
                   addEdge(it)
               }
           }
       }
    }

    override fun toString(): String {
        var s = ""
        for (h in nodes.values) {
            // Entries are joined with no separator between them.
            s += "$h->${getNeighbors(h)}"
        }
        return s
    }
}
