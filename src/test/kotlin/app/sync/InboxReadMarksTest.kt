/*
 * Checks the notification store over a Realm file under "target". A notification saved again after
 * a fetch keeps the read mark of its stored copy, and every stored notification ends up confirmed
 * with one data source. markAsRead with an unknown id changes nothing, and markAllAsRead marks
 * every stored notification. Each test writes through the store and reads the result back through
 * its own Realm instance.
 */
package app.sync

import app.data.DataSource
import app.notify.LocalNotification
import io.realm.Realm
import io.realm.RealmConfiguration
import java.io.File
import javax.inject.Provider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The inbox's store: read marks survive the next fetch, one or all notifications are marked read. */
class InboxReadMarksTest {

    /**
     * Each test passes its own file name, so the two tests never see each other's notifications.
     * The Provider calls Realm.getInstance with the same configuration on each get.
     */
    private fun store(name: String): Pair<NotificationLocalServiceImpl, RealmConfiguration> {
        val configuration = RealmConfiguration.Builder().directory(File("target")).name(name).build()
        return NotificationLocalServiceImpl(Provider { Realm.getInstance(configuration) }) to configuration
    }

    /** A notification as the AppSync fetch hands it over: unread, with no data source yet. */
    private fun fetched(id: String) = LocalNotification().apply {
        realmId = id
        notificationText = "notification $id"
        notificationTimestamp = 1L
    }

    /**
     * The map is keyed by realmId, so a second row with the same id would hide the first.
     */
    private fun stored(configuration: RealmConfiguration): Map<String, LocalNotification> =
        Realm.getInstance(configuration).use { realm ->
            realm.where(LocalNotification::class.java).findAll().associateBy { it.realmId }
        }

    @Test
    fun aFetchedNotificationKeepsTheReadMarkOfItsStoredCopyAndIsConfirmed() = runBlocking {
        val (store, configuration) = store("inbox-refetch.realm")
        store.saveItem(fetched("a"))
        store.saveItem(fetched("b"))
        // Only "a" is read before the refetch, and "b" stays unread.
        store.markAsRead("a")
        // The next fetch (login, update's end) brings both again, unread.
        store.saveItem(fetched("a"))
        store.saveItem(fetched("b"))

        val notifications = stored(configuration)
        // If the refetch had overwritten the read flag, "a" would come back false here.
        assertEquals(mapOf("a" to true, "b" to false), notifications.mapValues { it.value.isRead })
        notifications.values.forEach {
            assertTrue(it.confirmed)
            // parseBitmask turns the stored bitmask into a set. Exactly one source is expected
            // even though each id was saved twice.
            assertEquals(setOf(DataSource.LOCAL_NOTIFICATION_CONFIG), DataSource.parseBitmask(it.dataSources))
        }
    }

    @Test
    fun markingAllReadMarksEveryStoredNotificationAndAnUnknownIdNone() = runBlocking {
        val (store, configuration) = store("inbox-all-read.realm")
        store.saveItem(fetched("a"))
        store.saveItem(fetched("b"))
        // No notification has this id, and the map below shows both still unread.
        store.markAsRead("unknown")
        assertEquals(mapOf("a" to false, "b" to false), stored(configuration).mapValues { it.value.isRead })

        store.markAllAsRead()
        assertEquals(mapOf("a" to true, "b" to true), stored(configuration).mapValues { it.value.isRead })
    }
}
