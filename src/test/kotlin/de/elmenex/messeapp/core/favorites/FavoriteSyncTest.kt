package de.elmenex.messeapp.core.favorites

import app.content.ContentType
import app.content.RealmUtils
import app.match.LoginStatus
import app.persons.Person
import de.elmenex.imm.AppHost
import de.elmenex.imm.ContentServerRule
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.activities.HomeAsUpActivity_
import de.elmenex.messeapp.core.tools.AppUtils
import favorites.FavoriteChange
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The favourites sync: after a login the app syncs the user's favourites and notes with the backend: it
 * stores the favourite and note the user made on another device and sends its own.
 */
@RunWith(RobolectricTestRunner::class)
class FavoriteSyncTest {

    @Test
    fun aLoginBringsTheFavouritesAndNotesOfTheUsersOtherDevice() {
        val host = AppHost()
        host.start(HomeAsUpActivity_::class.java)
        // Favourites made on this device before the login: an exhibitor and a speaker (stored content).
        // Also a speaker the user took off the favourites (pe-kast) and one no longer in the content (pe-holm).
        AppGlobals.database.realm.executeTransaction {
            it.insertOrUpdate(Person().apply { realmId = "pe-berg" })
            it.insertOrUpdate(Person().apply { realmId = "pe-kast" })
        }
        AppGlobals.database.favoriteRealm.executeTransaction {
            RealmUtils.findEntity(it, ContentType.EXHIBITOR, "o-aalto", true).favoriteChange = FavoriteChange(System.currentTimeMillis(), false)
            RealmUtils.findEntity(it, ContentType.PERSON, "pe-berg", true).favoriteChange = FavoriteChange(System.currentTimeMillis(), false)
            RealmUtils.findEntity(it, ContentType.PERSON, "pe-holm", true).favoriteChange = FavoriteChange(System.currentTimeMillis(), false)
            RealmUtils.findEntity(it, ContentType.PERSON, "pe-kast", true).favoriteChange = FavoriteChange(System.currentTimeMillis(), true)
        }
        assertEquals(LoginStatus.OK, host.logIn("anna.visitor@mail.invalid", "fair2022"))

        assertTrue(AppUtils.getPreferences().getLong("lastFavSyncTimestamp", 0L) > 0L)
        val realm = AppGlobals.database.favoriteRealm
        val lamp = RealmUtils.findEntity(realm, ContentType.EXHIBITOR, "o-lumen", false) ?: error("no synced favourite")
        assertFalse(lamp.favoriteChange!!.deleted)
        assertEquals("Ask for the pendant lamp prices", lamp.note)

        // The user's other device gets this device's favourites by the entities' ids.
        val other = otherDeviceSync()
        assertTrue(other, other.contains("{\"id\":\"o-aalto\",\"kind\":\"organization\""))
        assertTrue(other, other.contains("{\"id\":\"pe-berg\",\"kind\":\"person\""))
        // The removed speaker goes over as removed, with its own change.
        val favourites = JSONObject(other).getJSONArray("favorites")
        val kast = (0 until favourites.length()).map { favourites.getJSONObject(it) }.single { it.getString("id") == "pe-kast" }
        assertTrue(other, kast.getBoolean("deleted"))
    }

    /** Logs the user in on another device and syncs it from scratch; returns the backend's answer. */
    private fun otherDeviceSync(): String {
        val base = server.baseUrl() + "rest/"
        fun post(path: String, header: Pair<String, String>?, body: String): JSONObject {
            val request = Request.Builder().url(base + path).post(body.toRequestBody("application/json".toMediaType()))
            header?.let { request.header(it.first, it.second) }
            return OkHttpClient().newCall(request.build()).execute().use { JSONObject(it.body!!.string()) }
        }
        val device = post("appdevice/sot/1/", null, "{}").getString("token")
        val login = post("seriesoftopicsuser/topic/2023_imm/profile", "beConnectionToken" to device,
            """{"email":"anna.visitor@mail.invalid","password":"fair2022","dataPrivacyDocs":[{"id":"privacy-2022"}]}""")
        return post("sync/topic/2023_imm/favorites/u-anna", "Authorization" to login.getString("token"),
            """{"lastSyncTime":"1970-01-01 00:00:00","changedFavorites":[],"changedNotes":[]}""").toString()
    }

    companion object {
        @ClassRule @JvmField val server = ContentServerRule()
    }
}
