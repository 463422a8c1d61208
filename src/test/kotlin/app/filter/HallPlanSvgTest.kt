package app.filter

import android.webkit.WebView
import android.view.View
import android.view.ViewGroup
import app.model2.Exhibitor
import de.elmenex.imm.AppHost
import de.elmenex.imm.ContentServerRule
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.activities.CoreMainActivity_
import de.elmenex.messeapp.core.tools.AppUtils
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowStatFs
import java.io.File
import java.time.Duration

/**
 * The SVG hall plan, opened as an exhibitor's stand link opens it (hall and stand to mark),
 * on the plan file and stands the data update fetched from the content server: the plan page loads
 * with the stand marked (the marks pushed to the plan page) and the stand's sheet names it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class HallPlanSvgTest {
    @Test
    fun standLinkOpensTheFetchedHallPlanWithTheStandMarked() {
        ShadowStatFs.registerStats("/", 1 shl 20, 1 shl 19, 1 shl 19)
        AppGlobals.database.navigation.context = RuntimeEnvironment.getApplication()
        AppGlobals.database.topicManager.ensureSelectedTopic()
        val host = AppHost()
        host.start(CoreMainActivity_::class.java)
        assertTrue(AppGlobals.database.updateManager.startFullUpdateQuietly())
        val svg = File(AppUtils.getFilesPath(), "h1.svg")
        val end = System.nanoTime() + Duration.ofMinutes(2).toNanos()
        while (!(svg.isFile && standStored()) && System.nanoTime() < end) host.settle(Duration.ofSeconds(5), Duration.ofMillis(500))
        assertTrue("plan fetched", svg.isFile)

        AppGlobals.database.pageManager().solrarixPageItemBuilder.hallId("h1").standToMark("h1-a10").build().displayPage()
        host.settle()
        val sheet = host.texts()
        assertTrue(sheet.toString(), "Stand 1.1 A10" in sheet)
        val plan = find(host.activity!!.window.decorView) as WebView
        val marks = shadowOf(plan).lastLoadedUrl
        assertTrue(marks, marks.startsWith("javascript:") && "par1.markType='selected'; par1.stands='h1,h1-a10'" in marks)
    }

    private fun standStored() = AppGlobals.database.getRealm().use { it.where(Exhibitor::class.java).equalTo("realmId", "h1-a10").count() > 0 }

    private fun find(view: View): View? = view.takeIf { it is WebView }
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }

    companion object {
        @ClassRule @JvmField val server = ContentServerRule()
    }
}
