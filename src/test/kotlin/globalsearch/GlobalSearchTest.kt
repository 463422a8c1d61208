package globalsearch

import contentserver.ContentServer
import de.elmenex.imm.AppHost
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.ViewIds
import de.elmenex.messeapp.core.activities.CoreMainActivity_
import de.elmenex.messeapp.core.listengine.searchview.MaterialSearchView
import exhibitor.ExhibitorParser
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/** Job 11: the global search (Nav GLOBAL_SEARCH) finds the stored exhibitors by the typed text. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class GlobalSearchTest {

    @Test
    fun searchListsTheExhibitorsWhoseNameMatches() {
        val host = AppHost()
        host.start(CoreMainActivity_::class.java)
        AppGlobals.database.getRealm().use { realm ->
            realm.executeTransaction { ExhibitorParser.readExhibitorsFromFile(File(TOPIC_DIR, "exhibitors.xml").path, it) }
        }
        AppGlobals.database.pageManager().globalSearchListPageItemBuilder.build().displayPage()
        host.settle()

        host.activity!!.findViewById<MaterialSearchView>(ViewIds.searchView).setQuery("lumen", true)
        host.settle()
        val texts = host.texts()
        assertTrue("search results: $texts", "Lumen Lighting" in texts)
        assertFalse("search results: $texts", "Aalto Seating GmbH" in texts)
    }

    companion object {
        private val TOPIC_DIR = File(ContentServer.defaultDataDir(), "cdn/2023_imm/en")
    }
}
