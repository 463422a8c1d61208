package app.eventdates

import app.event.EventParser
import contentserver.ContentServer
import de.elmenex.imm.AppHost
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.activities.CoreMainActivity_
import de.elmenex.messeapp.core.tools.DateUtils
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The programme's day list (Nav DAY_LIST, mode "eventdates") on the served events feed as the
 * app's parser stores it; tapping a day opens that day's event dates.
 */
@RunWith(RobolectricTestRunner::class)
class ProgrammeListTest {

    @Test
    fun dayListOpensTheEventDatesOfTheTappedDay() {
        val host = AppHost()
        host.start(CoreMainActivity_::class.java)
        Realm.getInstance(AppGlobals.database.getRealmConfiguration()).use { realm ->
            realm.executeTransaction {
                assertTrue(EventParser.importEvents(File(ContentServer.defaultDataDir(), "cdn/2023_imm/en/events.xml").path, it))
            }
        }
        AppGlobals.database.pageManager().daysListForEventDatesPageItemBuilder.build().displayPage()
        host.settle()
        val days = host.texts().filter { "April" in it }
        assertEquals(host.texts().toString(), 2, days.size)

        host.tap(days.single { "27" in it })
        val dates = host.texts()
        assertTrue(dates.toString(), dates.containsAll(listOf("Light at home", "Afternoon tour")))
        assertTrue(dates.toString(), "Morning tour" !in dates)
        // One day's dates stand under their start times.
        assertTrue(dates.toString(), dates.any { Regex("From .*\\d").containsMatchIn(it) })

        // A day's event list holds a date-only event on its last day.
        AppGlobals.database.pageManager().eventsListPageItemBuilder.setDays("2022-04-27").build().displayPage()
        host.settle()
        assertTrue(host.texts().toString(), "Design Talks" in host.texts())

        // The date tabs open from a page item that carries no filters.
        AppGlobals.database.pageManager().eventDatesViewPagerPageItemBuilder.build().apply { filters = null }.displayPage()
        host.settle()
        val tab = SimpleDateFormat("EE dd. MMM", Locale.getDefault()).format(SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse("2022-04-26")!!)
        assertTrue(host.texts().toString(), tab in host.texts())

        // The event list shows a one-day event whose dates carry times on one date line.
        Realm.getInstance(AppGlobals.database.getRealmConfiguration()).use { realm ->
            realm.executeTransaction {
                assertTrue(EventParser.importEvents(File(javaClass.getResource("/content/one-day-event.xml")!!.toURI()).path, it))
            }
        }
        AppGlobals.database.pageManager().eventsListPageItemBuilder.build().displayPage()
        host.settle()
        val day = DateUtils.shortDateFormat(true).format(SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH).parse("2022-04-26T10:00:00+0200")!!)
        val events = host.texts()
        assertTrue(events.toString(), "Upholstery Workshop" in events && day in events)

        // A day's event list holds events starting later that day.
        val start = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH).parse("2022-04-26T10:00:00+0200")!!
        AppGlobals.database.pageManager().eventsListPageItemBuilder.setDates(start).build().displayPage()
        host.settle()
        assertTrue(host.texts().toString(), "Upholstery Workshop" in host.texts())
    }
}
