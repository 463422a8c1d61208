/*
 * Reads, saves and deletes the routing Path stored for a topic-day entry, matched through the
 * entry's id as realmId. Each call opens its own repository and closes it afterwards.
 */
package routing

import io.realm.Realm
import app.data.Path
import app.data.PathRepository
import app.data.DataSource
import app.storage.PersistedEntry

object TopicDayStore {
    /**
     * By default the found path is detached with copyFromRealm before the repository closes;
     * passing true returns the found object unchanged.
     */
    fun findByTopicDay(topicDay: PersistedEntry, unmanaged: Boolean = false): Path? {
        return PathRepository.builder().build().use {
            val top = it.findByRealmId(topicDay.id)
            if (!unmanaged && top != null) {
                it.realm.copyFromRealm(top)
            } else {
                top
            }
        }
    }

    fun saveTopicDay(topicDay: PersistedEntry, path: Path?) {
        PathRepository.builder().setDataSource(DataSource.ROUTING).build().use {
            // The path is tied to the day's id before confirmPath stores it.
            val p = path?.apply {
                realmId = topicDay.id
                it.confirmPath(this)
            }
            // without a path the stored one for this day is deleted
            p ?: it.realm.executeTransaction { realm ->
                deleteByTopicDay(it, topicDay, realm = realm)
            }
        }
    }

    private fun deleteByTopicDay(
        it: PathRepository,
        topicDay: PersistedEntry,
        realm: Realm,
    ) {
        // Runs inside the transaction opened by saveTopicDay.
        it.findByRealmId(topicDay.id)?.deleteFromRealm()
    }
}
