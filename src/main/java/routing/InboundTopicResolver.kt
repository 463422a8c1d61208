/*
 * Resolves the inbound topic node for a day from the entry's label; when there is no label, it
 * falls back to the alphabetically first IN or INOUT node id.
 */
package routing

import de.elmenex.messeapp.core.AppGlobals
import app.data.Node
import app.storage.PersistedEntry

object InboundTopicResolver : TopicNodeResolver() {
    override fun defaultName(): String = inboundName.value

    override fun PersistedEntry.extractName(): String? = label


    /**
     * Looked up once, on first use, and kept; it is an empty string when no such node exists.
     */
    private val inboundName = lazy {
        AppGlobals.database.nodeRealm().use { realm ->
            realm.where(Node::class.java)
                .`in`(
                    "typeString",
                    arrayOf(Node.NodeType.IN.name, Node.NodeType.INOUT.name)
                )
                .sort("name")
                .findFirst()
                ?.nodeId
        } ?: ""
    }
}
