package globalsearch

import app.hall.HallParser
import app.product.parser.ProductParser
import contentserver.ContentServer
import de.elmenex.imm.AppHost
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.ViewIds
import de.elmenex.messeapp.core.activities.CoreMainActivity_
import de.elmenex.messeapp.core.listengine.searchview.MaterialSearchView
import exhibitor.ExhibitorParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/**
 * The global search's sections: hits of several types are listed each under its type's header, in the
 * order the settings' search categories give (exhibitors before products); a blank search lists nothing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class GlobalSearchSectionsTest {

    @Test
    fun hitsAreGroupedByTypeInTheConfiguredOrderAndABlankSearchListsNothing() {
        val host = AppHost()
        host.start(CoreMainActivity_::class.java)
        AppGlobals.database.getRealm().use { realm ->
            realm.executeTransaction {
                HallParser.importHalls(File(TOPIC_DIR, "halls.xml").path, it)
                assertTrue(ProductParser.importFromFile(File(TOPIC_DIR, "products.xml").path, it))
                ExhibitorParser.readExhibitorsFromFile(File(TOPIC_DIR, "exhibitors.xml").path, it)
            }
        }
        AppGlobals.database.pageManager().globalSearchListPageItemBuilder.build().displayPage()
        host.settle()
        val search = host.activity!!.findViewById<MaterialSearchView>(ViewIds.searchView)

        search.setQuery("alto", true)
        host.settle()
        // each header is followed by its type's hit (a cell's second line names the other type's hit)
        val texts = host.texts()
        assertEquals(texts.toString(), listOf("Exhibitor", "Product"), texts.filter { it == "Exhibitor" || it == "Product" })
        assertEquals("Aalto Seating GmbH", texts[texts.indexOf("Exhibitor") + 1])
        assertEquals("Alto Lounge Chair", texts[texts.indexOf("Product") + 1])

        search.setQuery(" ", true)
        host.settle()
        val hits = listOf("Exhibitor", "Aalto Seating GmbH", "Product", "Alto Lounge Chair")
        assertEquals(emptyList<String>(), host.texts().filter { it in hits })
    }

    companion object {
        private val TOPIC_DIR = File(ContentServer.defaultDataDir(), "cdn/2023_imm/en")
    }
}
