/*
 * Starts CoreMainActivity_, stores one MatchEntity and one NewsItem in the content Realm, shows
 * the favourites pager page and checks its tab titles. The exhibitors and news tabs must appear;
 * the persons tab, with no stored person, must not.
 */
package de.elmenex.messeapp.core.fragments

import de.elmenex.imm.AppHost
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.R
import de.elmenex.messeapp.core.activities.CoreMainActivity_
import matchdata.MatchEntity
import news.NewsItem
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The favourites page (key "favorites") shows one tab for each kind of entry the topic holds. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class FavoritesPageTest {

    @Test
    fun favouritesPageShowsATabPerStoredKind() {
        val host = AppHost()
        host.start(CoreMainActivity_::class.java)
        // The entries are written before the page is built, so they are in place when the page
        // decides its tabs.
        AppGlobals.database.realm.executeTransaction {
            it.insertOrUpdate(MatchEntity().apply { realmId = "o1"; name = "Acme" })
            it.insertOrUpdate(NewsItem().apply { realmId = "n1"; title = "Opening" })
        }
        AppGlobals.database.pageManager().favoritesViewPagerPageItemBuilder.build().displayPage()
        host.settle()

        val texts = host.texts()
        val app = RuntimeEnvironment.getApplication()
        // The titles are read from string resources, so the check holds in whatever language the
        // resources give.
        assertTrue(texts.toString(), texts.containsAll(listOf(app.getString(R.string.fav_exhibitors), app.getString(R.string.fav_news))))
        assertFalse(texts.toString(), texts.contains(app.getString(R.string.fav_persons)))
    }
}
