package agenda

import app.realm.model.Location2
import app.realm.model.RealmContent
import app.storage.PersistedSession
import de.elmenex.imm.AppHost
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.activities.CoreMainActivity_
import de.elmenex.messeapp.core.tools.AppUtils
import favorites.FavoriteChange
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The timeline's grid: only the day's event dates, one column per location in name order with
 * the event dates without a location last, the grid from the first start (down to its quarter hour)
 * to the last end.
 */
@RunWith(RobolectricTestRunner::class)
class DayScheduleTest {

    @Test
    fun theDayIsGroupedByLocationInNameOrderWithTheUnplacedLast() {
        AppHost().start(CoreMainActivity_::class.java)
        AppGlobals.database.getRealm().use { realm ->
            realm.executeTransaction {
                eventDate(it, "b", "2022-04-26", "10:00", "11:00", "Stage B")
                eventDate(it, "a", "2022-04-26", "09:40", "10:10", "Stage A")
                eventDate(it, "none", "2022-04-26", "12:00", "12:30", null)
                eventDate(it, "other-day", "2022-04-27", "08:00", "18:00", "Stage C")
            }
        }
        val day = DaySchedule(AppUtils.getDateFormat().parse("2022-04-26"), null, null, null)
        day.reload()

        assertEquals(listOf("Stage A", "Stage B", ""), day.columns.map { it.locationName })
        assertTrue(day.hasNoLocation())
        assertEquals(9 * 60 + 30, day.gridStart)
        assertEquals(12 * 60 + 30, day.gridEnd)

        // A favourite set on the detail page of Stage B's event date puts its column first.
        Realm.getInstance(AppGlobals.database.getUserConfiguration()).use { realm ->
            realm.executeTransaction {
                it.where(PersistedSession::class.java).equalTo("realmId", "EVENT_DATE/b").findFirst()!!
                    .updateFavoriteStatus(FavoriteChange(System.currentTimeMillis(), false))
            }
        }
        day.toggleFavorite("b")
        assertEquals(listOf("Stage B", "Stage A", ""), day.columns.map { it.locationName })
        assertTrue(day.hasFavorites())

        // Once the unplaced event date has a place, the reloaded day has no unplaced row.
        AppGlobals.database.getRealm().use { realm ->
            realm.executeTransaction { eventDate(it, "none", "2022-04-26", "12:00", "12:30", "Stage A") }
        }
        day.reload()
        assertFalse(day.hasNoLocation())
    }

    private fun eventDate(realm: Realm, id: String, day: String, start: String, end: String, place: String?) {
        val format = AppUtils.getDateTimeFormat()
        realm.copyToRealmOrUpdate(RealmContent().apply {
            realmId = id
            name = id
            date = AppUtils.getDateFormat().parse(day)
            startTime = format.parse("$day $start")
            endTime = format.parse("$day $end")
            location = place?.let { realm.copyToRealmOrUpdate(Location2().apply { realmId = it; name = it }) }
        })
    }
}
