package de.elmenex.messeapp.core.favorites

import app.content.ContentType
import app.content.RealmUtils
import app.match.BackendHelper
import app.match.LoginStatus
import contentserver.ContentServer
import de.elmenex.imm.AppHost
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.activities.HomeAsUpActivity_
import de.elmenex.messeapp.core.tools.AppUtils
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 10's sync: after a login the app syncs the user's favourites and notes with the backend and
 * stores the favourite and note the user made on another device.
 */
@RunWith(RobolectricTestRunner::class)
class FavoriteSyncTest {

    @Test
    fun aLoginBringsTheFavouritesAndNotesOfTheUsersOtherDevice() {
        val host = AppHost()
        host.start(HomeAsUpActivity_::class.java)
        BackendHelper.fetchDataPrivacyDocs(null)
        host.settle()
        var login: LoginStatus? = null
        BackendHelper.registerWithEmail("anna.visitor@mail.invalid", "fair2022") { login = it }
        host.settle()
        assertEquals(LoginStatus.OK, login)

        assertTrue(AppUtils.getPreferences().getLong("lastFavSyncTimestamp", 0L) > 0L)
        val realm = AppGlobals.database.favoriteRealm
        val lamp = RealmUtils.findEntity(realm, ContentType.EXHIBITOR, "o-lumen", false) ?: error("no synced favourite")
        assertFalse(lamp.favoriteChange!!.deleted)
        assertEquals("Ask for the pendant lamp prices", lamp.note)
    }

    companion object {
        private var server: ContentServer? = null

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = ContentServer.start(ContentServer.defaultDataDir(), false).also { it.applyToApp() }
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server?.stop()
        }
    }
}
