package globalsearch

import de.elmenex.imm.AppHost
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.ViewIds
import de.elmenex.messeapp.core.activities.CoreMainActivity_
import de.elmenex.messeapp.core.listengine.searchview.MaterialSearchView
import exhibitor.ExhibitorParser
import news.NewsItem
import news.NewsSource
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/**
 * The global search's cap: a type with more hits than the cap lists the cap's worth and links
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
            realm.executeTransaction { r ->
                val source = r.copyToRealm(NewsSource("fair"))
                (listOf("Chair story") + (1..12).map { "Lamp story %02d".format(it) }).forEach { title ->
                    r.copyToRealm(NewsItem().also {
                        it.realmId = title
                        it.newsSource = source
                        it.title = title
                        it.orderKey = title.lowercase()
                        it.lowerCaseSearchString = title.lowercase().replace(' ', ';') + ";"
                    })
                }
            }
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
        assertTrue("search results: ${host.texts()}", host.texts().containsAll(listOf("Show all (11)", "Show all (12)")))

        // news (as each type) opens its own list with the search text; Back returns to the results
        host.tap("Show all (12)")
        val news = host.texts()
        assertTrue("news list: $news", "Lamp story 01" in news && "Chair story" !in news)
        host.activity!!.onBackPressed()
        host.settle()

        // the link opens the type's own list with the search text
        host.tap("Show all (11)")
        val all = host.texts()
        assertTrue("exhibitor list: $all", "Lamp 01" in all && "Chair" !in all)
    }
}
