/*
 * Puts a served HTML file into the app's files folder and builds an info page for it through the
 * page manager. It displays the page, then checks that the title is shown and that a WebView
 * loaded the files URL joined with the file name. No content server is started, because the file
 * is copied straight from the default data folder.
 */
package app.infopage

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import contentserver.ContentServer
import de.elmenex.imm.AppHost
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.activities.CoreMainActivity_
import de.elmenex.messeapp.core.tools.AppUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/** An info page (navigation INFO item) shows the topic's served HTML file from the files folder. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class InfoPageTest {

    @Test
    fun infoPageLoadsItsFileFromTheFilesFolderUnderItsTitle() {
        val host = AppHost()
        host.start(CoreMainActivity_::class.java)
        // overwrite = true lets a file already there be replaced, where copyTo would otherwise
        // throw.
        File(ContentServer.defaultDataDir(), "cdn/2023_imm/en/files/about.html")
            .copyTo(File(AppUtils.getFilesPath(), "about.html"), overwrite = true)

        // The path is relative to the files folder, so the loaded URL below is getFilesUrl()
        // followed by "about.html".
        AppGlobals.database.pageManager().infoPageItemBuilder.withTitle("About the fair").setFilePath("about.html")
            .build().displayPage()
        host.settle()

        assertTrue(host.texts().toString(), host.texts().contains("About the fair"))
        // A missing web view fails the test with every shown text in its message.
        val web = webView(host.activity!!.window.decorView) ?: error("no web view on ${host.texts()}")
        // lastLoadedUrl is the last URL the shadow saw passed to loadUrl.
        assertEquals(AppUtils.getFilesUrl() + "about.html", shadowOf(web).lastLoadedUrl)
    }

    /**
     * Searches the tree depth-first and returns the first WebView in child order, or null when
     * there is none.
     */
    private fun webView(view: View): WebView? = view as? WebView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { webView(group.getChildAt(it)) } }
}
