package app.event

import app.persons.Person
import app.realm.model.RealmContent
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import de.elmenex.messeapp.core.AppGlobals

/**
 * The rules the event import rests on: an event date stays only with its day, start and end
 * (EventDateManager.deleteInvalidEntries), and a date the next feed no longer lists is removed; an invalid date is skipped,
 * and so is a speaker whose function is unknown.
 */
@RunWith(RobolectricTestRunner::class)
class EventImportRulesTest {
    @get:Rule
    val folder = TemporaryFolder()

    private fun date(id: String, attributes: String) =
        """<eventDate id="$id" name="$id" $attributes/>"""

    private val full = """date="2022-04-26" startDateTime="2022-04-26T10:00:00+0200" endDateTime="2022-04-26T11:00:00+0200""""

    private fun import(vararg dates: String, persons: String = ""): List<String> {
        val file = folder.newFile()
        file.writeText("""<events><event id="ev" name="Talks">$persons<eventDates>${dates.joinToString("")}</eventDates></event></events>""")
        Realm.getInstance(AppGlobals.database.getRealmConfiguration()).use { realm ->
            realm.executeTransaction { EventParser.importEvents(file.path, it) }
            return realm.where(RealmContent::class.java).findAll().map { it.realmId }.sorted()
        }
    }

    @Test
    fun incompleteDatesAreDroppedAndDatesTheNextFeedLacksAreRemoved() {
        val stored = import(
            date("a", full),
            date("b", full),
            date("no-end", """date="2022-04-26" startDateTime="2022-04-26T10:00:00+0200""""),
            date("no-day", """startDateTime="2022-04-26T10:00:00+0200" endDateTime="2022-04-26T11:00:00+0200""""),
        )
        assertEquals(listOf("a", "b"), stored)
        assertEquals(listOf("b"), import(date("b", full)))
        // a date without a name is skipped whole, text in it included, and the rest is stored
        assertEquals(listOf("a"), import(date("a", full), """<eventDate id="c"><description>Talk</description></eventDate>"""))
        // a speaker whose function is unknown is left out, and the event is still imported
        Realm.getInstance(AppGlobals.database.getRealmConfiguration()).use { realm ->
            realm.executeTransaction { it.copyToRealmOrUpdate(Person().apply { realmId = "p" }) }
        }
        assertEquals(listOf("a"), import(date("a", full), persons = """<persons><person idref="p" functionidref="f-none"/></persons>"""))
    }
}
