/*
 * Resolves the outbound topic node for a day from the entry's subtitle; when there is no subtitle,
 * it falls back to the alphabetically first OUT or INOUT node id.
 */
package routing

import de.elmenex.messeapp.core.AppGlobals
import app.data.Node
import app.storage.PersistedEntry

object OutboundTopicResolver : TopicNodeResolver() {
    override fun defaultName(): String = outboundName.value

    override fun PersistedEntry.extractName(): String? = subtitle

    /**
     * Computed once, on first use; it is an empty string when no node matches.
     */
    private val outboundName = lazy {
        AppGlobals.database.nodeRealm().use { realm ->
            realm.where(Node::class.java)
                .`in`(
                    "typeString",
                    arrayOf(Node.NodeType.OUT.name, Node.NodeType.INOUT.name),
                )
                .sort("name")
                .findFirst()
                ?.nodeId
        } ?: ""
    }
}
