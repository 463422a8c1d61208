/*
 * Starts the app once against the content server and checks, in order, the script the start's
 * update wrote, the PDF page, the web page and an image gallery. Each page is shown through the
 * page manager and settled before its views are searched. The private find walks the view tree
 * from the window's decor view, since the PDF and web views are looked up by type, not by id.
 */
package de.elmenex.messeapp.core.fragments

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.github.barteksc.pdfviewer.PDFView
import de.elmenex.imm.AppHost
import de.elmenex.imm.ContentServerRule
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.R
import de.elmenex.messeapp.core.fragments.detailpage.GalleryImage
import de.elmenex.messeapp.core.tools.AppUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/**
 * After the start's data update, the navigation's PDF page shows the served hall guide the
 * update fetched, and its web page loads the served address; the update also put the pages'
 * script (nativeMethods.js) next to the info pages. A gallery's overview page shows its images.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class DocumentPagesTest {

    @Test
    fun theNavigationsPdfAndWebPagesShowTheirServedDocuments() {
        val host = AppHost()
        host.start()
        val files = AppUtils.getFilesPath()
        // The script is checked by one call it must contain, not by its whole content.
        assertTrue(File(files, "nativeMethods.js").readText().contains("android.navigateTo(pageId, value)"))
        val pages = AppGlobals.database.pageManager()

        pages.findActionByName("page_hallguide")!!.displayPage()
        host.settle()
        assertTrue(host.texts().toString(), host.texts().contains("Hall guide"))
        // The error lists the visible texts, so a failure shows which page was on screen instead.
        val pdf = find(host.activity!!.window.decorView, PDFView::class.java) ?: error("no PDF view on ${host.texts()}")
        // The served hall guide has one page.
        assertEquals(1, pdf.pageCount)

        pages.findActionByName("page_directions")!!.displayPage()
        host.settle()
        val web = find(host.activity!!.window.decorView, WebView::class.java) ?: error("no web view on ${host.texts()}")
        // lastLoadedUrl is the last URL the web view was asked to load: the served directions.html
        // under the topic's en files.
        assertEquals(server.baseUrl() + "cdn/2023_imm/en/files/directions.html", shadowOf(web).lastLoadedUrl)

        // A detail page's gallery opens its overview with all its images; a thumbnail opens the pager there.
        val images = listOf("fair_overlay.png", "fair_overlayPreview.png")
            .map { GalleryImage(it, it, server.baseUrl() + "cdn/2023_imm/en/files/" + it, "1") }
        // Two images served from the topic's files; each is given as both name and URL source,
        // with "1" as the last argument.
        pages.imageGalleryOverviewPageItemBuilder.withTitle("Gallery: Lumen Lighting").setImages(ArrayList(images)).build().displayPage()
        host.settle()
        val grid = host.activity!!.findViewById<RecyclerView>(R.id.galleryRecyclerView) ?: error("no gallery on ${host.texts()}")
        // Two images give two grid children; the second one's click area is tapped.
        assertEquals(2, grid.childCount)
        grid.getChildAt(1).findViewById<View>(R.id.galleryClickArea).performClick()
        host.settle()
        val pager = host.activity!!.findViewById<ViewPager2>(R.id.image_gallery_pager) ?: error("no image pager on ${host.texts()}")
        // The pager opens at index 1, the tapped thumbnail's position.
        assertEquals(1, pager.currentItem)
    }

    /**
     * Depth-first: returns the view itself if it is a T, else the first match among its children
     * in order, or null for a leaf or a group without one.
     */
    private fun <T : View> find(view: View, type: Class<T>): T? = type.takeIf { it.isInstance(view) }?.cast(view)
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it), type) } }

    companion object {
        @ClassRule @JvmField val server = ContentServerRule()
    }
}
