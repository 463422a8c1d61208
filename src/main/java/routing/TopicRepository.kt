/*
 * Singleton access point for the routing helpers; it also owns one shared NodeGraph and reads the
 * first or last node of a day's stored path.
 */
package routing

import app.data.Node
import app.storage.PersistedEntry
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TopicRepository @Inject constructor() {
    private val nodeGraph: NodeGraph = NodeGraph()
    private val topicDays = TopicDayStore
    private val topicMapper = TopicNodeMapper
    private val inboundResolver = InboundTopicResolver
    private val outboundResolver = OutboundTopicResolver

    fun getNodeGraph() = nodeGraph
    fun getTopicDayStore() = topicDays
    fun getTopicMapper() = topicMapper
    fun getInboundResolver() = inboundResolver
    fun getOutboundResolver() = outboundResolver
    fun getFirstTopicNode(topicDay: PersistedEntry): Node? {
        // Returns null when no path is stored; an empty node list makes first() throw, and the
        // same holds for last() below.
        return topicDays.findByTopicDay(topicDay)?.nodes?.first()
    }

    fun getLastTopicNode(topicDay: PersistedEntry): Node? {
        return topicDays.findByTopicDay(topicDay)?.nodes?.last()
    }
}
