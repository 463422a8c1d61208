/*
 * Seeds the Realm store with the hall and exhibitor feeds from the content server's 2023_imm
 * English data, plus one content item dated today at "Hall 1, Stage". It then shows the exhibitor
 * list in SOLRARIX view mode, taps an exhibitor and expects that location name among the texts on
 * screen. The seeding transaction must commit before displayPage, so the list and the timeline
 * read the stored data.
 */
package de.elmenex.messeapp.core.list.cellmanager

import app.hall.HallParser
import app.realm.model.Location2
import app.realm.model.RealmContent
import contentserver.ContentServer
import de.elmenex.imm.AppHost
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.activities.CoreMainActivity_
import de.elmenex.messeapp.core.tools.AppUtils
import exhibitor.ExhibitorParser
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import java.util.Date

/**
 * The hall-plan exhibitor list (InfoPageFragment's hall-plan menu, view mode SOLRARIX): with the
 * timeline on (the brand's setting), tapping an exhibitor opens the timeline of the current day.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class StandTimelineTest {

    @Test
    fun tappingAnExhibitorInTheHallPlanListOpensTodaysTimeline() {
        val host = AppHost()
        host.start(CoreMainActivity_::class.java)
        // The date is formatted now and parsed back with the same AppUtils format when the content
        // item is built, so it keeps only what that format keeps of today.
        val today = AppUtils.getDateFormat().format(Date())
        // use closes the Realm once the transaction has committed; an exception inside
        // executeTransaction rolls back all three imports together.
        AppGlobals.database.getRealm().use { realm ->
            realm.executeTransaction {
                HallParser.importHalls(File(TOPIC_DIR, "halls.xml").path, it)
                ExhibitorParser.readExhibitorsFromFile(File(TOPIC_DIR, "exhibitors.xml").path, it)
                it.copyToRealmOrUpdate(RealmContent().apply {
                    realmId = "ed-today"
                    name = "ed-today"
                    date = AppUtils.getDateFormat().parse(today)
                    // The location is stored first and its managed copy attached; Realm's OrUpdate
                    // variants overwrite an object with the same primary key instead of failing on
                    // a duplicate.
                    location = it.copyToRealmOrUpdate(Location2().apply { realmId = "Hall 1, Stage"; name = "Hall 1, Stage" })
                })
            }
        }
        AppGlobals.database.pageManager().exhibitorsListPageItemBuilder
            .withViewTypeOnly(ExhibitorCellManager.ViewMode.SOLRARIX).build().displayPage()
        host.settle()

        host.tap("Aalto Seating GmbH")
        // The message lists every text on screen, so a failure shows what opened instead.
        assertTrue("timeline: ${host.texts()}", "Hall 1, Stage" in host.texts())
    }

    companion object {
        private val TOPIC_DIR = File(ContentServer.defaultDataDir(), "cdn/2023_imm/en")
    }
}
