/*
 * Turns a topic day into a detached Node. A subclass supplies a name taken from the entry, plus a
 * default used when that name is null.
 */
package routing

import de.elmenex.messeapp.core.AppGlobals
import app.data.Node
import app.data.NodeRepository
import app.storage.PersistedEntry
import java.util.Date

sealed class TopicNodeResolver {

    /**
     * Only the first entry with exactly this date is used; it returns null when none matches.
     */
    fun findTopicByDate(topicDate: Date): Node? {
        return AppGlobals.database.topicDayRealm().use { r ->
            r.where(PersistedEntry::class.java).equalTo("date", topicDate).findFirst()?.let { topicDay ->
                resolveTopicNode(topicDay)
            }
        }
    }

    protected abstract fun PersistedEntry.extractName(): String?

    protected abstract fun defaultName(): String

    /**
     * The node is copied out of Realm so that it stays usable after the repository closes.
     */
    fun resolveTopicNode(topicDay: PersistedEntry): Node? {
        return NodeRepository.builder().build().use { nr ->
            nr.findByRealmId(topicDay.extractName() ?: defaultName())?.let {
                nr.realm.copyFromRealm(it)
            }
        }
    }
}
