package de.elmenex.imm

import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import contentserver.ContentServer
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.R
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.File
import javax.xml.parsers.DocumentBuilderFactory

/**
 * The start as the start command runs it: the manifest's application and launcher
 * activity under Robolectric, the content from the content server, through the topic switcher, its
 * consent screen and the data update to the dashboard, which shows the served sponsor banner and
 * takes the developer menu's seven touches; the drawer opens the imprint and the settings, which keep
 * their choice, and its My fair closes the list beneath the dashboard, so that Back leaves the app.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class StartTest {

    @Test
    fun startShowsTheServedDashboardTilesAndTheServedExhibitorsInTheirList() {
        val host = AppHost()
        host.start()
        assertEquals("BrandingDashboardActivity_", host.screens.last().name)
        val dashboard = host.texts()
        val tiles = servedDashboardTiles()
        assertTrue("dashboard: $dashboard", dashboard.containsAll(tiles.take(2)))
        val banner = host.activity!!.findViewById<ImageView>(R.id.sponsor_banner_container)
        assertTrue("the served sponsor banner", banner.isShown && banner.drawable != null)

        // seven touches on the developer-menu strip open its code dialog
        repeat(7) { host.touch(host.activity!!.findViewById<View>(R.id.dev_menu)) }
        shadowOf(Looper.getMainLooper()).idle()
        val devCode = ShadowDialog.getLatestDialog()
        assertTrue("dev code dialog", devCode?.isShowing == true && devCode.findViewById<View>(R.id.dev_code_input) != null)
        devCode!!.dismiss()

        // the exhibitors block above the tiles bears the tile's title; the person taps the tile
        val label = host.find(host.activity!!.window.decorView) { it.id == R.id.txt_label && (it as TextView).text.toString() == tiles.first() }!!
        generateSequence(label) { it.parent as? View }.first { it.isClickable }.performClick()
        host.settle()
        val list = host.texts()
        assertTrue("exhibitor list: $list", list.containsAll(servedExhibitorNames().take(2)))

        host.activity!!.findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(GravityCompat.START, false)
        host.tap("Imprint")
        val imprint = (host.find(host.activity!!.window.decorView) { it is WebView } as WebView?)?.let { shadowOf(it).lastLoadedUrl }
        assertTrue("imprint: $imprint", imprint.orEmpty().endsWith("imprint.html"))

        // the drawer's Settings: the analytics box, unticked, stays unticked when the page opens again
        host.activity!!.findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(GravityCompat.START, false)
        host.tap("Settings")
        host.tap(host.activity!!.getString(R.string.settings_analytics_allowed))
        AppGlobals.database.pageManager().findActionByName("menu_options")!!.displayPage()
        host.settle()
        assertFalse("analytics box", host.activity!!.findViewById<CheckBox>(R.id.c0).isChecked)

        // the drawer's My fair starts the dashboard with CLEAR_TOP, which closes the exhibitor list: Back leaves the app
        host.activity!!.findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(GravityCompat.START, false)
        host.tap("Exhibitors")
        host.activity!!.findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(GravityCompat.START, false)
        host.tap("My fair")
        host.activity!!.onBackPressed()
        host.settle()
        assertTrue("${host.screens.last().name} left", host.activity is BrandingDashboardActivity_ && host.activity!!.isFinishing)
    }

    /** The titles of the served dashboard layout's tiles, in its order ("Exhibitors" first). */
    private fun servedDashboardTiles(): List<String> {
        val configs = JSONObject(File(TOPIC_DIR, "layout.json").readText()).getJSONArray("configs")
        val dashboard = (0 until configs.length()).map { configs.getJSONObject(it) }
            .first { it.getString("type") == "DASHBOARD" }.getJSONArray("groups")
        return (0 until dashboard.length()).flatMap { group ->
            val items = dashboard.getJSONObject(group).getJSONArray("items")
            (0 until items.length()).map { items.getJSONObject(it).getString("title") }
        }
    }

    /** The served exhibitors' names, in their sort order. */
    private fun servedExhibitorNames(): List<String> {
        val organizations = DocumentBuilderFactory.newInstance().newDocumentBuilder()
            .parse(File(TOPIC_DIR, "exhibitors.xml")).getElementsByTagName("organization")
        return (0 until organizations.length).map { organizations.item(it).attributes }
            .sortedBy { it.getNamedItem("orderkey").nodeValue }
            .map { it.getNamedItem("name").nodeValue }
    }

    companion object {
        private val TOPIC_DIR = File(ContentServer.defaultDataDir(), "cdn/2023_imm/en")
        @ClassRule @JvmField val server = ContentServerRule()
    }
}
