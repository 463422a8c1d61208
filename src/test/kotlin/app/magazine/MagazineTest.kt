package app.magazine

import app.pages.PageManager
import de.elmenex.imm.AppHost
import de.elmenex.imm.ContentServerRule
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.activities.HomeAsUpActivity_
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The magazine (job 16) as the app's page registry opens it (nothing in this brand links to it):
 * the editions page loads the served edition list from the magazine base URL and shows the
 * newest edition with its titles and download size.
 */
@RunWith(RobolectricTestRunner::class)
class MagazineTest {

    @Test
    fun theEditionsPageShowsTheServedEdition() {
        val host = AppHost()
        host.start(HomeAsUpActivity_::class.java)
        (AppGlobals.database.pageManager() as PageManager).containerScreenBuilderProvider.get().build().displayPage()
        host.settle()
        val texts = host.texts()
        assertTrue("$texts", texts.containsAll(listOf("Fair Magazine, issue 1", "Issue 1", "April 2022", "Furniture and light", "959 B")))
    }

    companion object {
        @ClassRule @JvmField val server = ContentServerRule()
    }
}
