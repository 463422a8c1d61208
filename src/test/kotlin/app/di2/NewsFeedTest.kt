package app.di2

import de.elmenex.imm.AppHost
import de.elmenex.imm.ContentServerRule
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.activities.CoreMainActivity_
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowStatFs

/**
 * Job 9: the news list (Nav NEWS_LIST) refreshed as its pull-to-refresh does it: the news update
 * fetches the served news feed and the served RSS source from the content server; a list of one
 * news source (a NEWS_LIST item with newsSourceId) shows that source's items only. A story opens in
 * the stories pager and closes itself after its last image.
 */
@RunWith(RobolectricTestRunner::class)
class NewsFeedTest {
    @Test
    fun refreshShowsTheServedNewsAndTheRssSourcesItems() {
        ShadowStatFs.registerStats("/", 1 shl 20, 1 shl 20, 1 shl 20)
        // The topic switcher (launcher) selects the running fair's topic before any page opens.
        AppGlobals.database.topicManager().ensureSelectedTopic()
        val host = AppHost()
        host.start(CoreMainActivity_::class.java)
        val pages = AppGlobals.database.pageManager()
        pages.newsItemsListPageItemBuilder.entityName("NewsItem").build().displayPage()
        host.settle()
        AppGlobals.database.getUpdateManager().startNewsUpdate(true)
        host.settle()
        assertTrue(host.texts().toString(), "The fair opens its doors" in host.texts())

        // A story (type STORY) opens in the stories pager with its link in the story's bar, plays its
        // two images and, past the last one, closes itself.
        host.tap("Design Talks on the central stage")
        repeat(3) { if (host.activity !is CoreMainActivity_) host.settle() }
        val shown = host.screens.map { it.name to it.texts }
        assertTrue(shown.toString(), "HomeActivityHost" to listOf("Speaker") in shown)
        assertTrue(shown.toString(), host.activity is CoreMainActivity_)

        pages.newsItemsListPageItemBuilder.entityName("NewsItem").setSourceIds("press").build().displayPage()
        host.settle()
        val press = host.texts()
        assertTrue(press.toString(), press.containsAll(listOf("Three halls fully booked", "Tickets on sale")))
        assertTrue(press.toString(), "The fair opens its doors" !in press)
    }

    companion object {
        @ClassRule @JvmField val server = ContentServerRule()
    }
}
