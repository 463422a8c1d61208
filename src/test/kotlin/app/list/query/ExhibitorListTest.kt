package app.list.query

import app.hall.HallParser
import contentserver.ContentServer
import de.elmenex.imm.AppHost
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.activities.CoreMainActivity_
import de.elmenex.messeapp.core.list.cellmanager.CellSpec
import exhibitor.ExhibitorParser
import matchdata.MatchEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/**
 * The exhibitor lists: the served halls and exhibitors, parsed by the app's own parsers into
 * its store, shown by the pages the navigation builds for ORGANIZATION_LIST, COUNTRY_LIST and
 * HALL_LIST (organizations mode), opened through the page manager's builders.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ExhibitorListTest {

    @Test
    fun exhibitorCountryAndHallListsShowTheServedExhibitors() {
        val host = AppHost()
        host.start(CoreMainActivity_::class.java)
        AppGlobals.database.getRealm().use { realm ->
            realm.executeTransaction {
                HallParser.importHalls(File(TOPIC_DIR, "halls.xml").path, it)
                ExhibitorParser.readExhibitorsFromFile(File(TOPIC_DIR, "exhibitors.xml").path, it)
            }
        }
        val pages = AppGlobals.database.pageManager()

        pages.exhibitorsListPageItemBuilder.build().displayPage()
        host.settle()
        assertEquals(EXHIBITORS, host.texts().filter { it in EXHIBITORS })

        pages.exhibitorStringAttributeListPageItemBuilder.withAttributeField("country")
            .withAttributeProvider(MatchEntity::getCountry).build().displayPage()
        host.settle()
        assertEquals(listOf("Denmark", "Germany", "Italy", "Norway"), host.texts().takeLast(4))

        // A hall opens the exhibitors with a stand in it.
        pages.hallsListPageItemBuilder.cellKind(CellSpec.CellKind.EXHIBITORS).build().displayPage()
        host.settle()
        host.tap("Hall 1")
        assertEquals(listOf("Aalto Seating GmbH", "Birch & Co"), host.texts().filter { it in EXHIBITORS })
    }

    companion object {
        private val TOPIC_DIR = File(ContentServer.defaultDataDir(), "cdn/2023_imm/en")
        private val EXHIBITORS = listOf("Aalto Seating GmbH", "Birch & Co", "Lumen Lighting", "Nordic Textiles")
    }
}
