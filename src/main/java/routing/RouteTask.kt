/*
 * Plans a route through the halls of the given exhibitors on a background thread and stores it
 * with a persisted day entry. The background step loads the entry, resolves start and target
 * nodes, and builds a reduced graph of those hall nodes plus start and target. It adds synthetic
 * edges whose weights are shortest distances that dijkstra computes over the full node graph. It
 * then runs 1001 randomized walks, weighted by inverse edge rating plus a pheromone value, and
 * keeps the lightest; expandPath swaps each synthetic edge back for the real edges behind it.
 * onPostExecute attaches the collected hall node ids as labels, saves the result and runs the
 * callback.
 */
package routing

import android.os.AsyncTask
import app.data.Edge
import app.data.EdgeRepository
import app.data.Node
import app.data.Path
import de.elmenex.messeapp.core.AppGlobals
import io.realm.kotlin.where
import app.list2.ListUtils
import app.model2.Hall
import app.storage.PersistedEntry
import javax.inject.Inject

class RouteTask @Inject constructor(private val routingModel: TopicRepository) : AsyncTask<Void, Void, Path?>() {
    private val epsilon = 0.1
    /**
     * Used only as the starting pheromone value of every edge in the reduced graph.
     */
    private val decayFactor = 0.8
    private var entityIds = arrayOf<String>()
    /**
     * Ids of hall nodes found in the background step. onPostExecute appends them to the result's
     * labels, so the list is filled on the worker thread and read later on the main thread.
     */
    private val collectedNodeIds = mutableListOf<String>()

    /**
     * Must be called instead of execute, because topicDay and topicDayId are lateinit and are read
     * in doInBackground and onPostExecute. Only the id is used in the background, where the entry
     * is looked up again; the passed object is the one saved at the end. An AsyncTask runs only
     * once, so each route needs a new instance.
     */
    fun start(entityIds: Array<String>, topicDay: PersistedEntry, onFinished: (() -> Unit)?) {
        this.entityIds = entityIds
        this.onFinished = onFinished
        this.topicDay = topicDay
        this.topicDayId = topicDay.id
        execute()
    }

    override fun onPostExecute(result: Path?) {
        if (result!=null) {
            // The ids are added only when the path's labels list is non-null.
            result.labels?.addAll(collectedNodeIds)
        }
        // A null result is saved too, so a failed lookup still reaches the store and the callback.
        routingModel.getTopicDayStore().saveTopicDay(topicDay, result)
        onFinished?.let { it() }
    }

    /**
     * Returns null for a null path or one with no edges. Each synthetic edge is replaced by the
     * stored real path under its id. If that id has no entry, the lookup is retried with the id
     * from copyWithComputedId and the found path is reversed before use. Real edges are added as
     * they are.
     */
    private fun expandPath(path: Path?, map: Map<String, Path>): Path? {
        if (path==null || path.edges.size==0)
            return null
        val firstNode = path.nodes.first() ?: return null
        val expandedPath: Path = Path(firstNode)
        for (edge in path.edges) {
            if (edge.edgeType == Edge.EdgeType.SYNTHETIC) {
                // The !! throws if neither id has a stored path.
                val edges = map[edge.id]?.edges ?: map[edge.copyWithComputedId().id]!!.reverse().edges
                expandedPath.addEdges(edges)
            } else {
                expandedPath.addEdge(edge)
            }
        }
        return expandedPath
    }

    /**
     * One ant walk from start, choosing outgoing edges until end is reached or the current node
     * has none left. The graph passed in is mutated, so each walk needs its own copy. With more
     * than one choice, edges straight into end are dropped first, so end is taken only when it is
     * the sole way on.
     */
    private fun walkPath(
        nodeGraph: NodeGraph,
        start: Node,
        end: Node,
        stigmergicMap: Map<String, Double>
    ): Path {
        val path = Path(start)
        var current = start
        do {
            val edges = nodeGraph.edgesFrom(current)
            if (edges.size == 0)
                break
            val edge = if (edges.size==1) edges[0] else {
                edges.removeAll { it.target == end }
                val probabilities = computeProbabilities(edges, stigmergicMap)
                edges.pickWeighted(probabilities)
            }
            path.addEdge(edge)
            // Removes each node the walk leaves so later steps can't return to it. The start node
            // is kept only when start equals end, so a round trip can close on it.
            if (start != current || start != end) {
                nodeGraph.removeNode(current)
            }
            current = edge.target
        } while (current !=end)
        return path
    }

//    calculate probabilities with inverse weights, for fitness, shorter better
    private fun computeProbabilities(edges: List<Edge>, stigmergicMap: Map<String, Double>):MutableList<Double> {
        // Each edge scores 1/rating plus its pheromone value, and its probability is its share of
        // the summed scores. Example: ratings 2 and 4 with pheromone 0.8 each give scores 1.3 and
        // 1.05, sum 2.35, so probabilities are about 0.553 and 0.447. Every edge id must be in
        // stigmergicMap, or the !! throws.
        val probabilities = mutableListOf<Double>()
        var pheromonesPlusHeuristic:Double = 0.0
        for (edge in edges) {
            pheromonesPlusHeuristic = pheromonesPlusHeuristic + 1.0 / edge.rating + stigmergicMap[edge.id]!!
        }
        for (edge in edges) {
            // The uniform values only size the list; the next loop overwrites each one.
            probabilities.add(1.0/edges.size)
        }
        for (i in edges.indices) {
            val edge = edges[i]
            probabilities[i] = (1.0 / edge.rating + stigmergicMap[edge.id]!!) / pheromonesPlusHeuristic
        }
        return probabilities
    }

    /**
     * Array-backed binary heap. With ascending true, a parent greater than its child counts as out
     * of order, which makes a min-heap where poll returns the smallest item; with false it is a
     * max-heap. The starting list becomes the backing list itself, so the caller's list gets
     * reordered.
     */
    class BinaryHeap<T : Comparable<T>>(
        private val ascending: Boolean = false,
        startingValues: MutableList<T> = mutableListOf()) : Collection<T> {
        private var items: MutableList<T> = mutableListOf()
        private val comparator: (T, T) -> Boolean =
            if (ascending) { t1, t2 -> t1 > t2 } else { t1, t2 -> t1 < t2 }

        init {
            items = startingValues
            // Bottom-up heapify: sifting down every parent from index size/2 - 1 back to the root
            // orders the whole list. For 0 or 1 items the range is empty.
            for (i in startingValues.size / 2 - 1 downTo 0) {
                siftDown(i)
            }
        }

        /**
         * Moves the item down while a child outranks it, swapping with the better of the two
         * children. A right child exists only when childIndex < size - 1.
         */
        fun siftDown(index: Int) {
            var parentIndex = index
            while (parentIndex * 2 + 1 < items.size) {
                var childIndex = parentIndex * 2 + 1
                if (childIndex < items.size - 1) {
                    if (comparator(items[childIndex], items[childIndex + 1])) {
                        childIndex++
                    }
                }
                if (comparator(items[parentIndex], items[childIndex])) {
                    items.swap(parentIndex, childIndex)
                    parentIndex = childIndex
                } else {
                    return
                }
            }
        }

        override fun containsAll(elements: Collection<T>): Boolean {
            return items.containsAll(elements)
        }

        override fun isEmpty() = items.isEmpty()

        fun clear() {
            items.clear()
        }

        override fun contains(element: T) = items.contains(element)

        /**
         * Iterates in backing-array order, not in sorted order.
         */
        override fun iterator(): Iterator<T> {
            return items.iterator()
        }

        fun MutableList<T>.popLast(): T = removeAt(size - 1)

        override val size: Int
            get() = items.size

        /**
         * Swaps the root with the last item, removes it and re-sifts from the root. Min-heap
         * example: pushing 5, 3, 8 gives [3, 5, 8]; poll swaps to [8, 5, 3], returns 3, and
         * siftDown turns [8, 5] into [5, 8].
         */
        fun poll(): T? {
            if (items.isEmpty()) return null
            items.swap(0, items.size - 1)
            val item = items.popLast()
            siftDown(0)
            return item
        }

        /**
         * Moves the item up while its parent, at (i - 1) / 2, is out of order.
         */
        fun siftUp(index: Int) {
            var childIndex = index
            while (childIndex > 0) {
                val parentIndex = (childIndex - 1) / 2
                if (comparator(items[parentIndex], items[childIndex])) {
                    items.swap(parentIndex, childIndex)
                    childIndex = parentIndex
                } else {
                    break
                }
            }
        }

        fun push(element: T) {
            items.add(element)
            siftUp(items.size - 1)
        }

        fun MutableList<T>.swap(index1: Int, index2: Int) {
            val tmp = this[index1]
            this[index1] = this[index2]
            this[index2] = tmp
        }
    }

    /**
     * Orders only by distance, so the heap in dijkstra pops the nearest queued node first.
     * Equality as a data class still compares node as well.
     */
    data class DijkstraNode(val node: Node, val distance: Double): Comparable<DijkstraNode> {
        override fun compareTo(other: DijkstraNode) = distance.compareTo(other.distance)
    }

    /**
     * Finds the distance, starting at offset, from `from` to every node it can reach, and the last
     * edge on each shortest route, both keyed by node id. There is no decrease-key: an improved
     * node is pushed again and its older entry stays queued. A popped entry uses the map's current
     * best distance, not its own, so a stale entry only relaxes the same edges again.
     */
    fun NodeGraph.dijkstra(from: Node, offset: Double): Pair<Map<String, Double>, Map<String, Edge>> {
        val distances = mutableMapOf<String, Double>()
        distances[from.id] = offset
        val queue = BinaryHeap<DijkstraNode>(true)
        val predecessors = mutableMapOf<String, Edge>()
        queue.push(DijkstraNode(from.copy(), offset))
        while (queue.isNotEmpty()) {
            val e = queue.poll()!!
            val node = e.node
            edgesFrom(node).forEach {
                val distance = distances[node.id]!! + it.rating
                if (distances[it.target.id] == null) {
                    // The source never gets a predecessor, so the backtracking in doInBackground
                    // stops at it.
                    if (it.target != from) {
                        distances[it.target.id] = distance
                        predecessors[it.target.id] = it
                        queue.push(DijkstraNode(it.target.copy(), distance))
                    }
                } else {
                    // A shorter distance updates the maps and queues the target again.
                    if (distance < distances[it.target.id]!!) {
                        distances[it.target.id] = distance
                        predecessors[it.target.id] = it
                        queue.push(DijkstraNode(it.target.copy(), distance))
                    }
                }
            }
        }
        return Pair(distances, predecessors)
    }

    private lateinit var topicDay: PersistedEntry
    private lateinit var topicDayId: String
    private var onFinished: (()->Unit)? = null

    /**
     * Returns null when the day entry or either endpoint can't be resolved. use closes both realms
     * on every return path.
     */
    override fun doInBackground(vararg params: Void): Path? {
        val realm = AppGlobals.getInstance().userContentRealm()
        realm.use {
            val topicDayEntry = realm.where<PersistedEntry>().equalTo("realmId", topicDayId).findFirst()
                ?: return null
            val start = routingModel.getInboundResolver().resolveTopicNode(topicDayEntry)
                ?: return null
            val target = routingModel.getOutboundResolver().resolveTopicNode(topicDayEntry)
                ?: return null
            val filteredNodes = mutableMapOf<String, Node>()
            val dataRealm = AppGlobals.getInstance().getDataRealm()
            dataRealm.use {
                // Selects halls that have any stand bound to one of the given exhibitor ids. Halls
                // with no node in the full graph are skipped below.
                val halls = dataRealm.where(Hall::class.java)
                    .`in`(
                        ListUtils.joinPath("stands", "standBindings", "exhibitor", "realmId"),
                        entityIds
                    ).findAll()
                halls
                    .map { routingModel.getNodeGraph().getNode(it.id) }
                    .forEach {
                        if (it != null) {
                            filteredNodes[it.id] = it
                            collectedNodeIds.add(it.id)
                        }
                    }
                val filteredGraph = NodeGraph()
                filteredGraph.addNode(start)
                filteredGraph.addNode(target)
                filteredGraph.addAll(filteredNodes)
                // Copies only those full-graph edges whose source and target are both in the
                // reduced graph.
                for ((key, value) in routingModel.getNodeGraph().outEdges) {
                    if (filteredGraph.containsNodeId(key)) {
                        value.filter { filteredGraph.containsNode(it.target) }
                            .forEach { filteredGraph.addEdge(it) }
                    }
                }
                // compute synthetic edges
                val pathsBetweenNodes = mutableMapOf<String, Path>()
                filteredGraph.nodes.values.forEach { node ->
                    val (distances, predecessors) = routingModel.getNodeGraph().dijkstra(node, 0.0)
                    filteredGraph.nodes.values.forEach fgn@{ node2 ->
                        if (node2 == node || filteredGraph.hasEdge(node, node2))
                            return@fgn
                        val path = Path(node2)
                        // Follows predecessor edges back from node2 until node is reached. The !!
                        // throws if node2 can't be reached from node.
                        while (path.nodes.last() != node) {
                            val predecessor = predecessors[path.nodes.last()!!.id]!!
                            path.addEdge(predecessor.copyWithComputedId())
                        }
                        val edgeRepository = EdgeRepository.builder().setRealm(dataRealm).build()
                        edgeRepository.use {
                            val reversedPath = path.reverse()
                            // The rating is the shortest distance. The id set by computeId is the
                            // key that expandPath later uses to find the real route.
                            val edge = Edge(node, node2, distances[node2.id]!!, Edge.EdgeType.SYNTHETIC)
                            edgeRepository.computeId(edge)
                            pathsBetweenNodes[edge.id] = reversedPath
                            filteredGraph.addEdge(edge)
                        }
                    }
                }
                // initial pheromone level for each edge
                val stigmergicMap = mutableMapOf<String, Double>()
                filteredGraph.outEdges.values.forEach { list ->
                    list.forEach {
                        stigmergicMap[it.id] = decayFactor
                    }
                }

                // find solution by ant colony optimization algorithm

                var currBestPath:Path = walkPath(filteredGraph.copy(), start, target, stigmergicMap)

                // Makes 1001 walks in all, counting the first, each on a fresh copy because
                // walkPath removes nodes. A path replaces the best only when strictly lighter, so
                // ties keep the earlier one.
                for (n in 1..1000) {
                    val path = walkPath(filteredGraph.copy(), start, target, stigmergicMap)
                    if (path.totalWeight<currBestPath.totalWeight) {
                        currBestPath = path
                    }
                }
                print(currBestPath)
                // Turns synthetic edges back into real full-graph edges before returning.
                val path = expandPath(currBestPath, pathsBetweenNodes)
                if (path!=null)
                    print(path)
                return path
            }
        }
    }

    /**
     * Roulette selection: draws a number in [0, sum) and returns the first item whose running
     * total exceeds it, so the weights need not sum to 1. Example: with [0.553, 0.447], a draw of
     * 0.6 passes the first total of 0.553 and lands on the second item.
     */
    fun <T> List<T>.pickWeighted(probabilities: List<Double>): T {

        var random = Math.random() * probabilities.sum()
        var cumulativeProbability = 0.0
        for (i in probabilities.indices) {
            cumulativeProbability += probabilities[i]
            if (random < cumulativeProbability) {
                return this[i]
            }
        }

        // Fallback if something goes wrong (should not happen with valid input)
        return this[probabilities.size - 1]
    }
}
