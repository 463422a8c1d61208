package app.data

import io.realm.RealmList
import io.realm.RealmObject
import app.data.Identifiable
open class Path : RealmObject, Identifiable {

    lateinit var realmId: String

    val nodes: RealmList<Node> = RealmList()

    var dataSources: Int = 0

    var confirmed: Boolean = false

    override fun getId(): String = realmId

    /** The ids of the path's significant nodes (column significantNodeIds). */
    val significantNodeIds: RealmList<String> = RealmList()

    val labels: RealmList<String>
        get() = significantNodeIds

    val edges: RealmList<Edge> = RealmList()

    /** Set when the path no longer fits the routing data (column stale). */
    var stale: Boolean = false

    var marked: Boolean
        get() = stale
        set(value) {
            stale = value
        }

    /**
     * Sum of all edge ratings, 0.0 when there are no edges; ratings 1.5 and 2.0 give 3.5.
     */
    val totalWeight: Double
        get() = edges.map { it.rating }.sumByDouble { it }


    /**
     * Each edge adds its parent node, so a path built from a start node plus two edges holds three
     * nodes.
     */
    fun addEdge(edge: Edge) {
        nodes.add(edge.parent)
        edges.add(edge)
    }

    fun addEdges(edges: Collection<Edge>) {
        for (edge in edges) {
            addEdge(edge)
        }
    }

    fun reverse(): Path {
        val start = nodes.lastOrNull() ?: return Path()
        // make a new instance of start and add all edges reversed in reverse order
        return Path(start).apply {
            // Walks the edges back to front and flips each one, so the copy runs from the last
            // node towards the first.
            for (it in this@Path.edges.reversed()) {
                addEdge(it.copyWithComputedId())
            }
        }
    }

    override fun toString(): String {
        var pathAsString = nodes.firstOrNull()?.id ?: ""
        for (it in edges) {
            // With nodes a and b and one edge of rating 1.0, this yields "a'1.0->'b".
            pathAsString += "'${it.rating}->'${it.parent.id}"
        }
        return pathAsString
    }

    /**
     * The default constructor is needed by Realm!
     */
    constructor()

    /**
     * Creates a path which only contains a node, but no relation.
     */
    constructor(start: Node) : this() {
        nodes.add(start)
    }
}
