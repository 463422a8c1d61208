/*
 * Stores one favourite, then runs FavoritesImporter.startImport twice. The first list is a served
 * file that is no favourites list; the second is a local port nothing listens on. After each run
 * it checks that the expected error title is on screen, dismisses the dialog with its neutral
 * button and checks that the stored favourite is still marked.
 */
package de.elmenex.messeapp.core.favorites

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.content.ContentType
import app.content.RealmUtils
import de.elmenex.imm.AppHost
import de.elmenex.imm.ContentServerRule
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.R
import de.elmenex.messeapp.core.activities.HomeAsUpActivity_
import favorites.FavoriteChange
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import java.net.ServerSocket

/**
 * The favourites import's error paths: a list that is no favourites list, and a list that can't
 * be reached, each end in their error dialog and leave the stored favourites as they were.
 */
@RunWith(RobolectricTestRunner::class)
class FavoritesImportErrorsTest {

    @Test
    fun aBrokenOrUnreachableListKeepsTheStoredFavourites() {
        val app = RuntimeEnvironment.getApplication()
        AppGlobals.database.topicManager().ensureSelectedTopic()
        val host = AppHost()
        host.start(HomeAsUpActivity_::class.java)
        AppGlobals.database.favoriteRealm.executeTransaction {
            // The favourite stored before the imports: timestamp 1 and not deleted.
            RealmUtils.findEntity(it, ContentType.EXHIBITOR, "o-lumen", true).favoriteChange = FavoriteChange(1L, false)
        }
        // Port 0 lets the system pick a free port; closing the socket at once leaves a port where
        // connections fail.
        val closedPort = ServerSocket(0).use { it.localPort }
        val cases = mapOf(
            server.baseUrl() + "cdn/2023_imm/favorites-broken.json" to R.string.favoritesImportErrorTitle,
            "http://localhost:$closedPort/favorites.json" to R.string.favoritesImportTimeoutTitle,
        )
        // mapOf keeps insertion order, so the broken list runs first, and each case dismisses its
        // dialog before the next import starts.
        for ((url, title) in cases) {
            // The completion callback is empty; the outcome is read from the screen after settle.
            FavoritesImporter.startImport(host.activity, url, "2023_imm") {}
            host.settle()
            assertTrue(host.texts().toString(), host.texts().contains(app.getString(title)))
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
            val kept = RealmUtils.findEntity(AppGlobals.database.favoriteRealm, ContentType.EXHIBITOR, "o-lumen", false)
            // The URL is the failure message, so a failing case names itself.
            assertTrue(url, kept?.isFavorite == true)
        }
    }

    companion object {
        @ClassRule @JvmField val server = ContentServerRule()
    }
}
