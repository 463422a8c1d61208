package app.detail

import contentserver.ContentServer
import de.elmenex.imm.AppHost
import de.elmenex.imm.ContentServerRule
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.activities.CoreMainActivity_
import io.realm.Realm
import navigation.NavigationContext
import app.product.parser.ProductParser
import exhibitor.ExhibitorParser
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/**
 * The section pages. The start page (the dashboard's page) shows the blocks of the settings'
 * startPageSections filled from the content realm; the discover page (registered by the branded
 * page manager as "discoverPage", its blocks set once the served navigation is registered) shows
 * the search header and a button for each served page it names.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class SectionPagesTest {

    @Test
    fun startPageShowsTheStoredExhibitorsAndProductsAndDiscoverPageAButtonForEachServedPage() {
        val host = AppHost(System.out)
        host.start(CoreMainActivity_::class.java)
        Realm.getInstance(AppGlobals.database.getRealmConfiguration()).use { realm ->
            realm.executeTransaction {
                assertTrue(NavigationContext(it).updateNavigation(true, false))
                assertTrue(ExhibitorParser.readExhibitorsFromFile(File(TOPIC_DIR, "exhibitors.xml").path, it))
                assertTrue(ProductParser.importFromFile(File(TOPIC_DIR, "products.xml").path, it))
            }
        }
        val pages = AppGlobals.database.pageManager()
        pages.startPageItemBuilder.build().displayPage()
        host.settle()
        val start = host.texts()
        // the exhibitors' carousel shows the first cards that fit the screen's width
        val exhibitors = listOf("Aalto Seating GmbH", "Birch & Co", "Lumen Lighting", "Nordic Textiles")
        assertTrue("start page: $start", start.count { it in exhibitors } >= 2 && start.containsAll(listOf("Alto Lounge Chair", "Fjord Sofa")))

        pages.initPageItems()
        pages.findActionByName("discoverPage")!!.displayPage()
        host.settle()
        val discover = host.texts()
        assertTrue("discover page: $discover", discover.containsAll(listOf("Search", "Exhibitors", "Products", "Brands")))
    }

    companion object {
        private val TOPIC_DIR = File(ContentServer.defaultDataDir(), "cdn/2023_imm/en")
        @ClassRule @JvmField val server = ContentServerRule()
    }
}
