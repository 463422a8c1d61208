package globalsearch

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

/**
 * The global search's cap (job 11): a type with more hits than the cap lists the cap's worth and links
 * to all of them with their count, which opens that type's list with the search text; a type within the cap gets no
 * such link.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class GlobalSearchRulesTest {

    @Test
    fun aTypeWithMoreHitsThanTheCapLinksToAllOfThem() {
        val host = AppHost()
        host.start(CoreMainActivity_::class.java)
        val feed = File.createTempFile("exhibitors", ".xml").apply { deleteOnExit() }
        feed.writeText("<organizations>" + (1..11).joinToString("") {
            val name = "Lamp %02d".format(it)
            """<organization id="o-lamp$it" name="$name" orderkey="${name.lowercase()}"/>"""
        } + """<organization id="o-chair" name="Chair" orderkey="chair"/></organizations>""")
        AppGlobals.database.getRealm().use { realm ->
            realm.executeTransaction { ExhibitorParser.readExhibitorsFromFile(feed.path, it) }
        }
        AppGlobals.database.pageManager().globalSearchListPageItemBuilder.build().displayPage()
        host.settle()
        val search = host.activity!!.findViewById<MaterialSearchView>(ViewIds.searchView)

        search.setQuery("chair", true)
        host.settle()
        val texts = host.texts()
        assertTrue("search results: $texts", "Chair" in texts)
        assertFalse("search results: $texts", texts.any { it.startsWith("Show all") })

        search.setQuery("lamp", true)
        host.settle()
        assertTrue("search results: ${host.texts()}", "Show all (11)" in host.texts())

        // the link opens the type's own list with the search text
        host.tap("Show all (11)")
        val all = host.texts()
        assertTrue("exhibitor list: $all", "Lamp 01" in all && "Chair" !in all)
    }
}
