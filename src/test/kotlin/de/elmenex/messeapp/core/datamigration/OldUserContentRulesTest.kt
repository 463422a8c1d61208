/*
 * Writes an old database file under the app's database path with two user content tables. It fills
 * them with rows that each hit one migration rule, runs OrmLiteUserContentMigrationTask on the
 * test thread, then looks each id up in the favourites Realm. The topic is ensured before the file
 * is written, and use closes the file before the task opens it.
 */
package de.elmenex.messeapp.core.datamigration

import android.database.sqlite.SQLiteDatabase
import app.content.ContentType
import app.content.RealmUtils
import de.elmenex.imm.BrandingApplication
import de.elmenex.messeapp.core.AppGlobals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * What the old-database migration takes over: the old ids lose their topic prefix, a deleted
 * favourite stays deleted, a contact link or a read mark alone brings a row over, a row with
 * nothing of the user's stays behind, and rows of a topic the app doesn't know are left out.
 */
@RunWith(RobolectricTestRunner::class)
class OldUserContentRulesTest {

    @Test
    fun theOldRowsComeOverByTheirMarks() {
        val app = RuntimeEnvironment.getApplication() as BrandingApplication
        AppGlobals.database.topicManager().ensureSelectedTopic()
        // The parent directory is created first so the database file can be opened at that path.
        SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("messeORMLite.db").also { it.parentFile!!.mkdirs() }, null).use {
            it.execSQL("CREATE TABLE ExhibitorUserContent (topic TEXT, exhibitorId TEXT, favoriteTimestamp INTEGER, " +
                "favoriteDeleted INTEGER, notes TEXT, contactLookupKey TEXT, calendarLookupKey INTEGER)")
            it.execSQL("CREATE TABLE NewsItemUserContent (topic TEXT, newsItemId TEXT, favoriteTimestamp INTEGER, " +
                "favoriteDeleted INTEGER, notes TEXT, isRead INTEGER)")
            val exhibitor = "INSERT INTO ExhibitorUserContent VALUES (?, ?, ?, ?, ?, ?, ?)"
            // o-birch is stored with the prefixed id and favoriteDeleted 1; it is expected under
            // the bare id with a deleted favourite change.
            it.execSQL(exhibitor, arrayOf("2023_imm", "2023_imm##o-birch", 1_600_000_000_000L, 1, null, null, 0))
            // o-nordic has no favourite timestamp, only a contactLookupKey, which alone must bring
            // it over.
            it.execSQL(exhibitor, arrayOf("2023_imm", "o-nordic", 0, 0, "", "lookup-7", 0))
            // o-aalto has no favourite, an empty note and no lookup key, so it is expected to stay
            // behind.
            it.execSQL(exhibitor, arrayOf("2023_imm", "o-aalto", 0, 0, "", null, 0))
            // A favourite under topic 1999_gone, a topic the app doesn't know, which is expected
            // to be left out.
            it.execSQL(exhibitor, arrayOf("1999_gone", "1999_gone##o-lumen", 1_600_000_000_000L, 0, null, null, 0))
            // The news row has only its read mark set, which alone must bring it over.
            it.execSQL("INSERT INTO NewsItemUserContent VALUES (?, ?, ?, ?, ?, ?)", arrayOf("2023_imm", "n-opening", 0, 0, null, 1))
        }

        // doInBackground is called directly, so the migration finishes before the assertions run.
        OrmLiteUserContentMigrationTask(app).doInBackground()

        val realm = AppGlobals.database.favoriteRealm
        // Lookups pass false, unlike the creating calls elsewhere, so an id with no entity comes
        // back null for the assertNull checks.
        fun migrated(type: ContentType, id: String) = RealmUtils.findEntity(realm, type, id, false)
        assertTrue(migrated(ContentType.EXHIBITOR, "o-birch")!!.favoriteChange!!.deleted)
        assertEquals("lookup-7", migrated(ContentType.EXHIBITOR, "o-nordic")!!.contactLookupKey)
        assertTrue(migrated(ContentType.NEWS_ITEM, "n-opening")!!.isRead)
        assertNull(migrated(ContentType.EXHIBITOR, "o-aalto"))
        assertNull(migrated(ContentType.EXHIBITOR, "o-lumen"))
    }
}
