package agenda

import app.event.EventParser
import contentserver.ContentServer
import de.elmenex.imm.AppHost
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.activities.CoreMainActivity_
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/** Job 8 (agenda side): a day's timeline shows that day's event dates in one row per location. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class TimelineTest {

    @Test
    fun theTimelineOfADayShowsItsEventDatesByLocation() {
        org.robolectric.shadows.ShadowLog.stream = System.out
        val host = AppHost(System.out)
        host.start(CoreMainActivity_::class.java)
        AppGlobals.database.getRealm().use { realm ->
            realm.executeTransaction {
                assertTrue(EventParser.importEvents(File(ContentServer.defaultDataDir(), "cdn/2023_imm/en/events.xml").path, it))
            }
            println("DEBUG " + realm.where(app.realm.model.RealmContent::class.java).findAll().map { it.realmId + "@" + it.date + "/" + it.date?.time })
        }
        AppGlobals.database.pageManager().timelinePageItemBuilder.withDays("2022-04-26").build().displayPage()
        host.settle()

        val texts = host.texts()
        assertTrue("timeline: $texts", texts.containsAll(listOf("Hall 1, Stage", "Entrance North", "Morning tour")))
        assertFalse("timeline: $texts", "Afternoon tour" in texts)
    }
}
