package app.ralnezo

import contentserver.ContentServer
import de.elmenex.imm.AppHost
import de.elmenex.imm.ContentServerRule
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.ViewIds
import de.elmenex.messeapp.core.listengine.searchview.MaterialSearchView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/**
 * The custom entities (the served sfi.xml): from the dashboard's served tile the category list, a category's
 * entities in the brand's order (by name); the global search's "Show all" lists every entity its text finds; a
 * row whose entity links to an exhibitor opens the exhibitor's page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class CustomEntityListTest {

    @Test
    fun servedCustomEntitiesListByCategoryInNameOrderAndFromTheSearch() {
        val host = AppHost()
        host.start()
        host.tap("Special shows")
        host.tap("Talks")
        assertEquals(host.texts().toString(), listOf("Circular furniture", "Living with light", "Wood and wool"), shownEntities(host))

        AppGlobals.database.pageManager().globalSearchListPageItemBuilder.build().displayPage()
        host.settle()
        host.activity!!.findViewById<MaterialSearchView>(ViewIds.searchView).setQuery("studio", true)
        host.settle()
        host.tap("Show all (11)")
        assertEquals(host.texts().toString(), listOf("Studio Aalto", "Studio Birch", "Studio Lumen"), shownEntities(host).take(3))

        host.tap("Studio Aalto")
        assertTrue(host.texts().toString(), "Aalto Seating GmbH" in host.texts())
    }

    /** The served entities' names the screen shows, in its order. */
    private fun shownEntities(host: AppHost): List<String> {
        val names = Regex("<name>([^<]*)</name>").findAll(File(ContentServer.defaultDataDir(), "cdn/2023_imm/en/sfi.xml").readText())
            .map { it.groupValues[1] }.toSet()
        return host.texts().filter { it in names }
    }

    companion object {
        @ClassRule @JvmField val server = ContentServerRule()
    }
}
