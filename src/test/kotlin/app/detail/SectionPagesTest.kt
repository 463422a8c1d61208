package app.detail

import contentserver.ContentServer
import de.elmenex.imm.AppHost
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.activities.CoreMainActivity_
import io.realm.Realm
import navigation.NavigationContext
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 4: the section pages. The discover page (registered by the branded page manager as
 * "discoverPage", its blocks set once the served navigation is registered) shows the search header
 * and a button for each served page it names.
 */
@RunWith(RobolectricTestRunner::class)
class SectionPagesTest {

    @Test
    fun discoverPageShowsTheSearchHeaderAndAButtonForEachServedPage() {
        val host = AppHost(System.out)
        host.start(CoreMainActivity_::class.java)
        Realm.getInstance(AppGlobals.database.getRealmConfiguration()).use { realm ->
            realm.executeTransaction { assertTrue(NavigationContext(it).updateNavigation(true, false)) }
        }
        val pages = AppGlobals.database.pageManager()
        pages.initPageItems()
        pages.findActionByName("discoverPage")!!.displayPage()
        host.settle()
        val texts = host.texts()
        assertTrue("discover page: $texts", texts.containsAll(listOf("Section global search title", "Exhibitors", "Products", "Brands")))
    }

    companion object {
        private var server: ContentServer? = null

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = ContentServer.start(ContentServer.defaultDataDir(), false).also { it.applyToApp() }
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server?.stop()
        }
    }
}
