/*
 * Drives the whole app from its start through AppHost. It taps My fair, Services and Search,
 * submits a query in the search view, and reads every text on screen. The exhibitors come from the
 * content server that the class rule runs for the class.
 */
package globalsearch

import de.elmenex.imm.AppHost
import de.elmenex.imm.ContentServerRule
import de.elmenex.messeapp.core.ViewIds
import de.elmenex.messeapp.core.listengine.searchview.MaterialSearchView
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The global search (Nav GLOBAL_SEARCH, in My fair's services menu) finds the served exhibitors by the typed text. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class GlobalSearchTest {

    @Test
    fun searchListsTheExhibitorsWhoseNameMatches() {
        val host = AppHost()
        host.start()
        host.tap("My fair")
        host.tap("Services")
        host.tap("Search")

        // The second argument true submits the query at once. settle() then lets the results reach
        // the screen.
        host.activity!!.findViewById<MaterialSearchView>(ViewIds.searchView).setQuery("lumen", true)
        host.settle()
        val texts = host.texts()
        assertTrue("search results: $texts", "Lumen Lighting" in texts)
        assertFalse("search results: $texts", "Aalto Seating GmbH" in texts)
    }

    companion object {
        /**
         * As a ClassRule, the server is started once for the whole class, not once per test.
         */
        @ClassRule @JvmField val server = ContentServerRule()
    }
}
