/*
 * Builds an id-to-node map from a day's stored path, marking each node hidden when its id appears
 * in the path labels; it returns null when the day has no path.
 */
package routing

import de.elmenex.messeapp.core.AppGlobals
import app.data.Node
import app.storage.PersistedEntry

object TopicNodeMapper {
    fun buildTopicMap(topicDay: PersistedEntry) : Map<String, Node>? {
        return AppGlobals.database
            .topicRepository()
            .getTopicDayStore()
            .findByTopicDay(topicDay)
            ?.let { routingPath ->
                val labels = HashSet(routingPath.labels)
                routingPath.nodes
                    .also {
                        it.forEach {
                            it.hidden = labels.contains(it.nodeId)
                        }
                    }
                    .associateBy { node ->
                        node.nodeId
                    }
            }
    }
}
