package app.routing

import app.data.Node
import contentserver.ContentServer
import de.elmenex.messeapp.core.AppGlobals
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/**
 * The routing feed's rules: a served graph is stored; a feed the CDN does not hold (403)
 * counts as up to date and keeps the stored graph; an unreadable feed fails the step (so the update
 * rolls back).
 */
@RunWith(RobolectricTestRunner::class)
class RoutingFeedRulesTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun servedGraphIsStoredAMissingFeedKeepsItABrokenOneFails() {
        val data = folder.newFolder("data")
        ContentServer.defaultDataDir().copyRecursively(data)
        val feed = File(data, "cdn/2023_imm/en/routing.json")
        val server = ContentServer.start(data, false).also { it.applyToApp() }
        try {
            AppGlobals.database.navigation.context = RuntimeEnvironment.getApplication()
            AppGlobals.database.topicManager.ensureSelectedTopic()

            assertTrue(update())
            assertEquals(listOf("gate-east", "gate-north", "h1", "h2", "h3"), nodes())

            feed.delete()
            assertTrue(update())
            assertEquals(5, nodes().size)

            feed.writeText("{\"nodes\": [")
            assertFalse(update())
        } finally {
            server.stop()
        }
    }

    private fun update(): Boolean = Realm.getInstance(AppGlobals.database.getRealmConfiguration()).use { realm ->
        var result = false
        realm.executeTransaction { result = RoutingUpdater(it).updateRouting(true) }
        result
    }

    private fun nodes() = AppGlobals.database.getRealm().use { realm -> realm.where(Node::class.java).findAll().map { it.nodeId }.sorted() }
}
