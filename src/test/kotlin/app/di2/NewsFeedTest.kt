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
 * news source (a NEWS_LIST item with newsSourceId) shows that source's items only.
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
