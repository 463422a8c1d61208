package solrarix

import app.download.MultiFileDownloadTask
import app.files.LocalFile
import de.elmenex.imm.AppHost
import de.elmenex.imm.ContentServerRule
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.activities.CoreMainActivity_
import de.elmenex.messeapp.core.tools.AppUtils
import navigation.NavigationContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowStatFs
import java.io.File
import java.time.Duration

/**
 * Job 13: the map hall plan (Nav SOLRARIX) draws the venue whose GeoJSON files the app fetched as
 * the navigation's versioned files from the content server, with a switcher for its levels.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class HallPlanMapTest {

    @Test
    fun theMapShowsTheLevelsOfTheFetchedHallPlan() {
        // the device's storage has room for the downloads (Robolectric reports none)
        ShadowStatFs.registerStats("/", 1 shl 20, 1 shl 19, 1 shl 19)
        AppGlobals.database.topicManager.ensureSelectedTopic()
        val host = AppHost()
        host.start(CoreMainActivity_::class.java)

        AppGlobals.database.getRealm().use { realm ->
            realm.executeTransaction { assertTrue(NavigationContext(it).updateNavigation(true, false)) }
        }
        var fetched: Boolean? = null
        AppGlobals.database.getMultiFileDownloadTask().start({ realm -> realm.where(LocalFile::class.java).findAll().toList() },
            object : MultiFileDownloadTask.MultiTaskCallback {
                override fun onSuccess() { fetched = true }
                override fun onFailure(wasCancelled: Boolean) { fetched = false }
                override fun onTaskCancelled() { fetched = false }
                override fun onStart() {}
            })
        val end = System.nanoTime() + Duration.ofMinutes(1).toNanos()
        while (fetched == null && System.nanoTime() < end) host.settle(Duration.ofSeconds(5), Duration.ofMillis(500))
        assertEquals(true, fetched)
        assertTrue(File(AppUtils.getFilesPath(), "hallplan/levels.geojson").isFile)

        AppGlobals.database.pageManager().gmSolrarixPageItemBuilder.build().displayPage()
        host.settle()
        val texts = host.texts()
        assertTrue("hall plan: $texts", texts.containsAll(listOf("EG", "OG")))
    }

    companion object {
        @ClassRule @JvmField val server = ContentServerRule()
    }
}
