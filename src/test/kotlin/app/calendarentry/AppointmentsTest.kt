package app.calendarentry

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.CalendarContract
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.event.EventParser
import app.hall.HallParser
import app.match.BackendHelper
import app.match.LoginStatus
import app.match.MatchRestClient
import com.amplifyframework.api.aws.GsonVariablesSerializer
import com.amplifyframework.api.graphql.SimpleGraphQLRequest
import com.amplifyframework.kotlin.core.LocalAppSync
import com.google.gson.JsonObject
import contentserver.ContentServer
import de.elmenex.imm.AppHost
import de.elmenex.imm.ContentServerRule
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.R
import de.elmenex.messeapp.core.activities.HomeAsUpActivity_
import de.elmenex.messeapp.core.listengine.searchview.MaterialSearchView
import de.elmenex.messeapp.core.presentation.appointments.edit.EditCalendarEntryViewModel
import de.elmenex.messeapp.core.presentation.appointments.edit.Event
import exhibitor.ExhibitorParser
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowActivity
import java.io.File
import java.util.Date

/**
 * Appointments as the app opens them: logged in, a new appointment started from the
 * appointments page's header and saved from the edit page (its blocks shown; its location picked in
 * the stand picker the location row opens; a match contact invited in the picker the invitees' row
 * opens; saved to the AppSync stand-in, which holds the invitation; a search in that picker that
 * finds no one shows the empty text), then listed on the appointments page; the listed
 * appointment opens its page, where the organizer edits it, and back leads to the list; the
 * invitee accepts it on her page of it, the organizer deletes it on hers. Then the local calendar:
 * an event date page's calendar option hands the event to the device's calendar app, links the event the
 * calendar stored and opens it from then on; an event deleted in the calendar is unlinked.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class AppointmentsTest {

    @Test
    fun aSavedAppointmentIsListed() {
        val host = AppHost()
        host.start(HomeAsUpActivity_::class.java)
        assertEquals(LoginStatus.OK, host.logIn("anna.visitor@mail.invalid", "fair2022"))

        val pages = AppGlobals.database.pageManager()
        pages.calendarEntryListsViewPagerPageItemBuilder.build().displayPage()
        host.settle()
        host.tap("New appointment")
        // The edit page lists its blocks: invitees, date and times, location, notes.
        val blocks = listOf("Invitees (0/10)", "Date and time", "No location", "Notes")
        assertTrue(host.texts().toString(), host.texts().containsAll(blocks))
        val edit = host.activity as FragmentActivity
        val entry = ViewModelProvider(edit)[EditCalendarEntryViewModel::class.java]
        entry.send(Event.TitleChanged("Stand meeting"))
        entry.send(Event.DateChanged(Date(System.currentTimeMillis() + 24 * 3600_000L)))
        // the location row opens the stand picker; the stand picked there becomes the appointment's location
        AppGlobals.database.getRealm().use { realm ->
            realm.executeTransaction {
                assertTrue(HallParser.importHalls(File(TOPIC_DIR, "halls.xml").path, it))
                assertTrue(ExhibitorParser.readExhibitorsFromFile(File(TOPIC_DIR, "exhibitors.xml").path, it))
            }
        }
        edit.findViewById<View>(R.id.switchContainer).performClick()
        host.settle()
        host.tap("Aalto Seating GmbH")
        assertEquals("Hall 1, Stand A10", entry.state.value?.calendarEntry?.location?.name)
        // the invitees' add row opens the picker of the match contacts (stored as the contacts list loads them)
        runBlocking { BackendHelper.fetchMatchItems(MatchRestClient.ItemListType.CONNECTED, 0, 25, null) }
        edit.findViewById<View>(R.id.button).performClick()
        host.settle()
        // a search that finds no contact shows the picker's empty text
        host.activity!!.findViewById<MaterialSearchView>(R.id.searchView).setQuery("Nobody", true)
        host.settle()
        assertTrue(host.texts().toString(), host.texts().contains("No entries found."))
        host.activity!!.findViewById<MaterialSearchView>(R.id.searchView).setQuery("", true)
        host.settle()
        host.tap("Lena Designer")
        host.activity!!.finish()
        host.settle()
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("Invitees (1/10)", "Lena Designer")))
        entry.send(Event.SaveRequested)
        host.settle()
        // a second appointment saved the same way: both stand in the tab, each row as high as its texts
        pages.calendarEntryListsViewPagerPageItemBuilder.build().displayPage()
        host.settle()
        host.tap("New appointment")
        ViewModelProvider(host.activity as FragmentActivity)[EditCalendarEntryViewModel::class.java].apply {
            send(Event.TitleChanged("Press talk"))
            send(Event.DateChanged(Date(System.currentTimeMillis() + 24 * 3600_000L)))
            send(Event.SaveRequested)
        }
        host.settle()

        pages.calendarEntryListsViewPagerPageItemBuilder.build().displayPage()
        host.settle()
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("Stand meeting", "Press talk")))
        // the AppSync stand-in holds the invitation of the invitee
        assertEquals("Stand meeting", participations("u-lenaREQUESTED").single().asJsonObject.getAsJsonObject("calendarEntry").get("title").asString)
        // the listed appointment opens its page; the organizer edits it there, and back leads to the list again
        host.tap("Stand meeting")
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("Stand meeting", "1.1 A10", "Organiser", "Anna Visitor", "1 invitee", "Lena Designer")))
        shadowOf(host.activity).clickMenuItem(R.id.action_edit)
        host.settle()
        ViewModelProvider(host.activity as FragmentActivity)[EditCalendarEntryViewModel::class.java].apply {
            send(Event.TitleChanged("Stand meeting at A10"))
            send(Event.SaveRequested)
        }
        host.settle()
        assertTrue(host.texts().toString(), host.texts().contains("Stand meeting at A10"))
        host.activity!!.onBackPressed()
        host.settle()
        assertTrue(host.texts().toString(), host.texts().contains("Stand meeting at A10") && !host.texts().contains("1 invitee"))
        // the invitee accepts on her page of it
        assertEquals(LoginStatus.OK, host.logIn("lena.designer@mail.invalid", "fair2022"))
        pages.calendarEntryListsViewPagerPageItemBuilder.setInitialTab(RequestStatus.REQUESTED).build().displayPage()
        host.settle()
        host.tap("Stand meeting at A10")
        host.activity!!.findViewById<View>(R.id.btnAccept).performClick()
        host.settle()
        assertEquals(1, participations("u-lenaACCEPTED").size())
        // the organizer deletes it on its page: the page closes, the list and the stand-in no longer hold it
        assertEquals(LoginStatus.OK, host.logIn("anna.visitor@mail.invalid", "fair2022"))
        pages.calendarEntryListsViewPagerPageItemBuilder.build().displayPage()
        host.settle()
        host.tap("Stand meeting at A10")
        host.activity!!.findViewById<View>(R.id.btnDelete).performClick()
        host.settle()
        assertTrue(host.texts().toString(), "Stand meeting at A10" !in host.texts() && participations("u-lenaACCEPTED").isEmpty)

        // an event date goes to the device's calendar (the calendar app inserts it), then its page opens the linked event
        Robolectric.setupContentProvider(DeviceCalendar::class.java, "com.android.calendar")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR)
        AppGlobals.database.getRealm().use { realm ->
            realm.executeTransaction { assertTrue(EventParser.importEvents(File(TOPIC_DIR, "events.xml").path, it)) }
        }
        pages.eventDateDetailPageItemBuilder.setEventDateId("ed-opening").build().displayPage()
        host.settle()
        val insert = calendarIntent(host)
        assertEquals(Intent.ACTION_INSERT, insert.intent.action)
        assertEquals("Opening talk: Living with wood", insert.intent.getStringExtra(CalendarContract.Events.TITLE))
        assertEquals(1650960000000L, insert.intent.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0))
        val app = RuntimeEnvironment.getApplication()
        app.contentResolver.insert(CalendarContract.Events.CONTENT_URI, ContentValues().apply { put(CalendarContract.Events.TITLE, "Opening talk") })
        shadowOf(host.activity).receiveResult(insert.intent, Activity.RESULT_OK, null)
        host.settle()
        val open = calendarIntent(host)
        assertEquals(ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, 1), open.intent.data)
        // deleted in the calendar app: the page unlinks it, and the next tap adds the event anew
        app.contentResolver.delete(open.intent.data!!, null, null)
        shadowOf(host.activity).receiveResult(open.intent, Activity.RESULT_OK, null)
        host.settle()
        assertEquals(Intent.ACTION_INSERT, calendarIntent(host).intent.action)
    }

    /** The participations the AppSync stand-in holds under a user's id and status. */
    private fun participations(userIdStatus: String) = LocalAppSync.execute(SimpleGraphQLRequest<JsonObject>("query CalendarEntryParticipationByUserAndStatus",
            mapOf("userIdStatus" to userIdStatus), JsonObject::class.java, GsonVariablesSerializer())).data
        .getAsJsonObject("calendarEntryParticipationByUserAndStatus").getAsJsonArray("items")

    /** Taps the page's calendar option and returns the calendar screen it starts. */
    private fun calendarIntent(host: AppHost): ShadowActivity.IntentForResult {
        shadowOf(host.activity).clickMenuItem(R.id.menuCalendar)
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivityForResult.also {
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        }
    }

    /** Stand-in for the device's calendar provider: the events the calendar app stored, by id. */
    class DeviceCalendar : ContentProvider() {
        private val titles = mutableMapOf<Long, String>()

        override fun onCreate() = true

        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?): Cursor =
            if (projection!![0].startsWith("MAX(_id)")) MatrixCursor(arrayOf("max_id")).apply { addRow(arrayOf(titles.keys.maxOrNull() ?: 0L)) }
            else MatrixCursor(projection).apply { titles[args!![0].toLong()]?.let { addRow(arrayOf(it)) } }

        override fun insert(uri: Uri, values: ContentValues?): Uri {
            val id = (titles.keys.maxOrNull() ?: 0L) + 1
            titles[id] = values!!.getAsString(CalendarContract.Events.TITLE)
            return ContentUris.withAppendedId(uri, id)
        }

        override fun getType(uri: Uri): String? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = if (titles.remove(ContentUris.parseId(uri)) != null) 1 else 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    companion object {
        @ClassRule @JvmField val server = ContentServerRule()
        private val TOPIC_DIR = File(ContentServer.defaultDataDir(), "cdn/2023_imm/en")
    }
}
