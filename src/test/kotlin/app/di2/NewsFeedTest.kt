package app.di2

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.bottomsheet.ContentBottomSheetDialog
import de.elmenex.imm.AppHost
import de.elmenex.imm.ContentServerRule
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.R
import de.elmenex.messeapp.core.ViewIds
import de.elmenex.messeapp.core.activities.CoreMainActivity_
import de.elmenex.messeapp.core.list.cellmanager.NewsItemCellManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowStatFs
import java.time.Duration

/**
 * The news list (Nav NEWS_LIST) refreshed as its pull-to-refresh does it: the news update
 * fetches the served news feed and the served RSS source from the content server; a list of one
 * news source (a NEWS_LIST item with newsSourceId) shows that source's items only. A story opens in
 * the stories pager, its menu button opens the story's bottom sheet, and it closes itself after its last image.
 * The compact list shows each item's subtitle; an item's page shows its subtitle, picture and gallery.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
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
        host.touch(host.find(host.activity!!.window.decorView) { (it as? TextView)?.text?.toString() == "Design Talks on the central stage" }!!)
        // Its menu button pauses it under a bottom sheet (the exhibitor and the further links); a link closes the sheet,
        // which resumes it. The mail link offers a mail with the subject its address names (only the subject, not what follows).
        val menu = (1..50).firstNotNullOfOrNull { host.settle(Duration.ofMillis(200)); host.activity!!.findViewById<View>(ViewIds.mediaItemImageTwo) }
        menu!!.performClick()
        host.settle()
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue(host.texts().toString(), sheet is ContentBottomSheetDialog && sheet.isShowing)
        var mailLink = host.find(sheet.window!!.decorView) { (it as? TextView)?.text?.toString() == "Write to the speakers" }!!
        while (!mailLink.isClickable) mailLink = mailLink.parent as View
        mailLink.performClick()
        val mail = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("Design Talks", mail.getStringExtra(Intent.EXTRA_SUBJECT))
        repeat(3) { if (host.activity !is CoreMainActivity_) host.settle() }
        val shown = host.screens.map { it.name to it.texts }
        assertTrue(shown.toString(), "HomeActivityHost" to listOf("Speaker") in shown)
        assertTrue(shown.toString(), host.activity is CoreMainActivity_)

        pages.newsItemsListPageItemBuilder.entityName("NewsItem").setSourceIds("press").build().displayPage()
        host.settle()
        val press = host.texts()
        assertTrue(press.toString(), press.containsAll(listOf("Three halls fully booked", "Tickets on sale")))
        assertTrue(press.toString(), "The fair opens its doors" !in press)

        // The compact list (the menu's News page) shows each item's subtitle; an item's page shows its
        // subtitle, its picture and its gallery's image.
        pages.newsItemsListPageItemBuilder.entityName("NewsItem").setCellStyle(NewsItemCellManager.ItemLayout.CategoryLayout()).build().displayPage()
        host.settle()
        assertTrue(host.texts().toString(), "Exhibitor news" in host.texts())
        val image = { id: Int, served: Boolean ->
            (1..50).firstNotNullOfOrNull { host.settle(Duration.ofMillis(200))
                host.activity!!.findViewById<View>(id)?.let { host.find(it) { v -> v is ImageView && (v.drawable as? BitmapDrawable)?.bitmap?.let { b -> !served || b.width == 320 } == true && v.height > 0 } } }
        }
        // The Lumen row shows its served background picture (320 px wide; the default image is 24 px).
        assertNotNull(image(android.R.id.content, true))
        host.tap("Lumen shows the Halo lamp")
        assertTrue(host.texts().toString(), host.texts().any { it.startsWith("Exhibitor news\n") })
        assertNotNull(image(R.id.img_detail_logo, false))
        assertNotNull(image(R.id.gallery_container, false))
    }

    companion object {
        @ClassRule @JvmField val server = ContentServerRule()
    }
}
