package app.stops

import de.elmenex.imm.AppHost
import de.elmenex.imm.ContentServerRule
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.activities.CoreMainActivity_
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 26: the stop page the home registers ("stopMesseDeutz", stop 41) lists the operator's departures there. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class StopDeparturesTest {

    @Test
    fun stopPageListsTheDeparturesServedForItsStop() {
        val host = AppHost()
        host.start(CoreMainActivity_::class.java)
        val pages = AppGlobals.database.pageManager().apply { initPageItems() }
        pages.findActionByName("stopMesseDeutz")!!.displayPage()
        host.settle()

        val texts = host.texts()
        // the lines of stop 41 head for these; "North Gate" is served at stop 42 only
        assertTrue(texts.toString(), texts.any { it in listOf("Airport", "Riverside", "West Park", "University", "Central Station", "Lakeside") })
        assertFalse(texts.toString(), "North Gate" in texts)
    }

    companion object {
        @ClassRule @JvmField val server = ContentServerRule()
    }
}
