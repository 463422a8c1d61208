package app.magazine

import android.webkit.WebView
import android.view.View
import app.pages.PageManager
import de.elmenex.imm.AppHost
import de.elmenex.imm.ContentServerRule
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.ViewIds
import de.elmenex.messeapp.core.activities.HomeAsUpActivity_
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * The magazine as the app's page registry opens it (nothing in this brand links to it):
 * the editions page loads the served edition list from the magazine base URL and shows the
 * newest edition with its titles and download size; a tap downloads the edition's zip, the next
 * opens the edition with its articles, an article opens in the reader, a deleted edition is
 * listed again, and an edition that fails to load is reported.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class MagazineTest {

    @Test
    fun theServedEditionDownloadsAndOpensInTheReader() {
        val host = AppHost()
        host.start(HomeAsUpActivity_::class.java)
        (AppGlobals.database.pageManager() as PageManager).containerScreenBuilderProvider.get().build().displayPage()
        host.settle()
        val texts = host.texts()
        assertTrue("$texts", texts.containsAll(listOf("Fair Magazine, issue 1", "Issue 1", "April 2022", "Furniture and light", "959 B")))

        // A tap on the edition downloads its zip; taps while the download is still being handled start
        // no second download of it; the next tap opens the downloaded edition with its articles.
        val newest = host.activity!!.findViewById<View>(ViewIds.most_recent_edition)
        val zip = File(host.activity!!.cacheDir, "issue1.zip")
        newest.performClick(); repeat(200) { if (!zip.exists()) Thread.sleep(50) }; Thread.sleep(500)
        val written = zip.lastModified().also { assertTrue(it > 0) }
        newest.performClick(); newest.performClick(); Thread.sleep(2000)
        assertEquals(written, zip.lastModified())
        host.settle()
        host.tap("Fair Magazine, issue 1")
        assertTrue("${host.texts()}", host.texts().containsAll(listOf("Living with wood", "Light at home", "Why oak is back")))

        // An article opens in the reader: its page from the edition's unpacked files.
        host.tap("Light at home")
        val web = host.activity!!.window.decorView.findViewById<WebView>(ViewIds.webview)
        assertTrue(shadowOf(web).lastLoadedUrl, shadowOf(web).lastLoadedUrl.matches(Regex("file://.*/issue1/a-light.html\\?read=true&fav=false")))

        // Back on the edition, the person deletes it: the editions page shows it again with its texts.
        host.activity!!.finish()
        host.settle()
        shadowOf(host.activity!!).clickMenuItem(ViewIds.DELETE_EDITION)
        host.settle()
        assertTrue("${host.texts()}", host.texts().containsAll(listOf("Fair Magazine, issue 1", "April 2022", "959 B")))

        // An edition whose zip holds no edition file fails to load, and the person is told.
        host.tap("Fair Magazine, issue 0")
        assertEquals("Download failed", ShadowToast.getTextOfLatestToast())
    }

    companion object {
        @ClassRule @JvmField val server = ContentServerRule()
    }
}
