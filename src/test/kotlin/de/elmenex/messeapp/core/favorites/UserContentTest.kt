/*
 * One long scenario over a single app start. It seeds an old database file before the start so the
 * start migrates it, writes a note, marks an event date as favourite and checks the navigation's
 * lists. It then exports the favourites as CSV through the share intent and finally opens a
 * favourites deep link. Each step shows a page through the page manager and settles before reading
 * texts. Later steps rely on earlier ones: the export expects both the written and the migrated
 * note, and the import must replace what was stored.
 */
package de.elmenex.messeapp.core.favorites

import android.content.DialogInterface
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import de.elmenex.imm.AppHost
import de.elmenex.imm.ContentServerRule
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The user content: the old app version's favourites and notes come over after the start's
 * update; a note written on an exhibitor's page shows in the navigation's notes list; the
 * favourites menu exports favourites and notes as a shared CSV file; a favourites link imports its
 * list in place of the stored favourites, which the favourite exhibitors list then shows. An event
 * date marked as favourite shows in the favourites pager and counts in the My favourites menu.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h4000dp")
class UserContentTest {

    @Test
    fun notesExportImportAndTheOldVersionsUserContent() {
        val app = RuntimeEnvironment.getApplication()
        // The old file must exist before host.start, since the start's update is what takes its
        // content over.
        val old = app.getDatabasePath("messeORMLite.db").also { it.parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(old, null).use {
            it.execSQL("CREATE TABLE ExhibitorUserContent (topic TEXT, exhibitorId TEXT, favoriteTimestamp INTEGER, " +
                "favoriteDeleted INTEGER, notes TEXT, contactLookupKey TEXT, calendarLookupKey INTEGER)")
            it.execSQL("INSERT INTO ExhibitorUserContent VALUES (?, ?, ?, ?, ?, ?, ?)",
                arrayOf("2023_imm", "2023_imm##o-lumen", 1_600_000_000_000L, 0, "Pendant lamp prices", null, 0))
        }
        val host = AppHost()
        host.start()
        val pages = AppGlobals.database.pageManager()

        pages.organizationDetailPageItemBuilder.withOrganizationId("o-aalto").build().displayPage()
        host.settle()
        // Focus is requested, then cleared around setText; the notes list shown next expects the
        // note to be stored by then.
        host.activity!!.findViewById<EditText>(R.id.editTextNotes).run {
            requestFocus()
            setText("Ask for fabric samples")
            clearFocus()
        }
        pages.findActionByName("notes")!!.displayPage()
        host.settle()
        // Aalto comes from the note just written, Lumen Lighting from the migrated old row.
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("Aalto Seating GmbH", "Lumen Lighting")))

        pages.eventDateDetailPageItemBuilder.setEventDateId("ed-light").build().displayPage()
        host.settle()
        // Tapping the favourite icon on ed-light's page marks it; the favourites pager and the
        // count below check that mark.
        shadowOf(host.activity).clickMenuItem(R.id.menuFavoriteIcon)
        pages.findActionByName("myFair")!!.displayPage()
        host.settle()
        host.tap("My favourites")
        host.tap("All favourites")
        host.tap(app.getString(R.string.fav_dates))
        assertTrue(host.texts().toString(), host.texts().contains("Light at home"))
        pages.findActionByName("myFavourites")!!.displayPage()
        host.settle()
        // Only ed-light was marked among event dates, so the count in brackets is 1.
        assertTrue(host.texts().toString(), host.texts().contains("Favourite event dates (1)"))
        shadowOf(host.activity).clickMenuItem(R.id.exportFavorites)
        // The export starts a chooser whose EXTRA_INTENT wraps the share intent, and that intent's
        // EXTRA_STREAM is the CSV file's URI.
        val shared = shadowOf(app).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val csv = app.contentResolver.openInputStream(shared.getParcelableExtra(Intent.EXTRA_STREAM)!!)!!.reader().readLines()
        val exhibitor = app.getString(R.string.favorites_type_exhibitor)
        // Rows start with type, name and note. The next column is empty for Aalto, which only has
        // a note, and X for Lumen Lighting, the migrated favourite.
        assertTrue(csv.toString(), csv.any { it.startsWith("$exhibitor,Aalto Seating GmbH,Ask for fabric samples,,") })
        assertTrue(csv.toString(), csv.any { it.startsWith("$exhibitor,Lumen Lighting,Pendant lamp prices,X,") })

        val link = Intent(Intent.ACTION_VIEW, Uri.parse("de.elmenex.imm://favorites?topic=2023_imm&favoritesUrl=" +
            Uri.encode(server.baseUrl() + "cdn/2023_imm/favorites.json")))
        // The link is resolved through the package manager and sent with an explicit class, so the
        // app's own handler for the scheme receives it as a VIEW intent.
        val handler = app.packageManager.resolveActivity(link, 0)!!.activityInfo
        app.startActivity(link.setClassName(handler.packageName, handler.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        host.settle()
        // The success message is formatted with 3, the count the served list is expected to
        // import.
        assertTrue(host.texts().toString(), host.texts().contains(app.getString(R.string.favoritesImportSuccessMessage, 3)))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        host.settle()
        pages.findActionByName("favouriteExhibitors")!!.displayPage()
        host.settle()
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("Aalto Seating GmbH", "Nordic Textiles")))
        // Lumen Lighting, a favourite before the import, is gone afterwards, which shows the list
        // replaced the stored favourites rather than adding to them.
        assertFalse(host.texts().toString(), host.texts().contains("Lumen Lighting"))
    }

    companion object {
        @ClassRule @JvmField val server = ContentServerRule()
    }
}
