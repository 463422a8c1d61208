package app.update

import app.category2.CategoryRepository
import contentserver.ContentServer
import de.elmenex.imm.AppHost
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.update.DataUpdateService
import events.ResultSummaryEvent
import matchdata.ExhibitorStore
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowStatFs
import java.io.File
import java.time.Duration

/**
 * The data update as the app runs it: UpdateManager downloads the content server's feeds
 * and UpdateTransaction stores them through the app's stores; a changed feed replaces the stored
 * data; a run whose feed fails to parse is rolled back, leaving the data as the last good run left it.
 */
@RunWith(RobolectricTestRunner::class)
class UpdateTransactionTest {

    @get:Rule
    val folder = TemporaryFolder()

    class Results {
        val summaries = mutableListOf<StatusSet>()

        @Subscribe
        fun onResult(event: ResultSummaryEvent) {
            summaries.add(event.summary)
        }
    }

    @Test
    fun updatesStoreAndReplaceTheServedDataAndAFailedOneIsRolledBack() {
        val data = folder.newFolder("data")
        ContentServer.defaultDataDir().copyRecursively(data)
        val feeds = File(data, "cdn/2023_imm/en")
        val server = ContentServer.start(data, false).also { it.applyToApp() }
        try {
            // the device's storage has room for the downloads (Robolectric reports none)
            ShadowStatFs.registerStats("/", 1 shl 20, 1 shl 19, 1 shl 19)
            AppGlobals.database.navigation.context = RuntimeEnvironment.getApplication()
            AppGlobals.database.topicManager.ensureSelectedTopic()

            assertTrue(update().isSuccessful)
            assertEquals("Aalto Seating GmbH" to "Seating", stored("o-aalto", "c-seating"))

            edit(feeds, "exhibitors.xml", "Aalto Seating GmbH", "Aalto Sitzmöbel GmbH")
            assertTrue(update().isSuccessful)
            assertEquals("Aalto Sitzmöbel GmbH" to "Seating", stored("o-aalto", "c-seating"))

            // the categories (parsed first) change, then the organizations feed breaks off
            edit(feeds, "categories.xml", "name=\"Seating\"", "name=\"Chairs\"")
            edit(feeds, "exhibitors.xml", "</organizations>", "</organisations>")
            assertFalse(update().isSuccessful)
            assertEquals("Aalto Sitzmöbel GmbH" to "Seating", stored("o-aalto", "c-seating"))

            // the update service, once destroyed, leaves no thread of its own running
            val others = Thread.getAllStackTraces().keys
            val service = Robolectric.buildService(DataUpdateService::class.java).create()
            val thread = Thread.getAllStackTraces().keys.single { it.name == "ServiceStartArguments" && it !in others }
            service.destroy()
            thread.join(5000)
            assertFalse(thread.isAlive)
        } finally {
            server.stop()
        }
    }

    /** Runs a full update as the app starts it and returns its result summary. */
    private fun update(): StatusSet {
        val results = Results()
        EventBus.getDefault().register(results)
        try {
            assertTrue(AppGlobals.database.updateManager.startFullUpdateQuietly())
            val host = AppHost()
            val end = System.nanoTime() + Duration.ofMinutes(2).toNanos()
            while (results.summaries.isEmpty() && System.nanoTime() < end) {
                host.settle(Duration.ofSeconds(5), Duration.ofMillis(500))
            }
            return results.summaries.single()
        } finally {
            EventBus.getDefault().unregister(results)
        }
    }

    /** The stored organization's name and the stored category's name, read through the app's stores. */
    private fun stored(organizationId: String, categoryId: String): Pair<String?, String?> {
        val exhibitors = ExhibitorStore.builder().build()
        val categories = CategoryRepository.builder().build()
        try {
            return exhibitors.findByRealmId(organizationId)?.name to
                categories.findCategory(categoryId) { true }?.name
        } finally {
            exhibitors.close()
            categories.close()
        }
    }

    private fun edit(dir: File, name: String, old: String, new: String) {
        val file = File(dir, name)
        val text = file.readText()
        assertTrue("$name holds $old", old in text)
        file.writeText(text.replace(old, new))
    }
}
