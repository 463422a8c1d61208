package agenda

import app.realm.model.Location2
import app.realm.model.RealmContent
import de.elmenex.imm.AppHost
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.activities.CoreMainActivity_
import de.elmenex.messeapp.core.tools.AppUtils
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 8 (agenda side): a day's timeline shows one row per location of that day's stored event dates. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class TimelineTest {

    @Test
    fun theTimelineOfADayShowsTheLocationsOfItsEventDates() {
        val host = AppHost()
        host.start(CoreMainActivity_::class.java)
        AppGlobals.database.getRealm().use { realm ->
            realm.executeTransaction {
                eventDate(it, "ed-opening", "2022-04-26", "10:00", "11:00", "Hall 1, Stage")
                eventDate(it, "ed-tour1", "2022-04-26", "09:30", "10:30", "Entrance North")
                eventDate(it, "ed-light", "2022-04-27", "14:00", "15:00", "Hall 2, Forum")
            }
        }
        AppGlobals.database.pageManager().timelinePageItemBuilder.withDays("2022-04-26").build().displayPage()
        host.settle()

        val texts = host.texts()
        assertTrue("timeline: $texts", texts.containsAll(listOf("Hall 1, Stage", "Entrance North")))
        assertFalse("timeline: $texts", "Hall 2, Forum" in texts)
    }

    /** An event date as the app stores it: its day, its times on that day and its location. */
    private fun eventDate(realm: io.realm.Realm, id: String, day: String, start: String, end: String, place: String) {
        val format = AppUtils.getDateTimeFormat()
        realm.copyToRealmOrUpdate(RealmContent().apply {
            realmId = id
            name = id
            date = AppUtils.getDateFormat().parse(day)
            startTime = format.parse("$day $start")
            endTime = format.parse("$day $end")
            location = realm.copyToRealmOrUpdate(Location2().apply { realmId = place; name = place })
        })
    }
}
