package app.filter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.hall.HallParser
import contentserver.ContentServer
import de.elmenex.imm.AppHost
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.activities.CoreMainActivity_
import de.elmenex.messeapp.core.listengine.recycler.RecyclerListFragment
import de.elmenex.messeapp.core.tools.AppUtils
import exhibitor.ExhibitorParser
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/**
 * The SVG hall plan's stand sheet: opened at a stand, the sheet names the stand, counts what the
 * stand holds under its name and lists the exhibitors of the stand below.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class StandSheetTest {

    @Test
    fun theStandSheetCountsAndListsTheStandsExhibitors() {
        // the plan file as the data update stores it among the topic's files
        File(TOPIC_DIR, "files/h1.svg").copyTo(File(AppUtils.getFilesPath(), "h1.svg"), overwrite = true)
        val host = AppHost()
        host.start(CoreMainActivity_::class.java)
        AppGlobals.database.getRealm().use { realm ->
            realm.executeTransaction {
                HallParser.importHalls(File(TOPIC_DIR, "halls.xml").path, it)
                ExhibitorParser.readExhibitorsFromFile(File(TOPIC_DIR, "exhibitors.xml").path, it)
            }
        }
        AppGlobals.database.pageManager().solrarixPageItemBuilder.hallId("h1").standToMark("h1-a10").build().displayPage()
        host.settle()

        val sheet = host.texts()
        assertTrue(sheet.toString(), sheet.containsAll(listOf("Stand 1.1 A10", "1 exhibitor", "Aalto Seating GmbH")))
        assertTrue(sheet.toString(), "Birch & Co" !in sheet)

        // search text on the stand's list keeps only the matching rows
        val list = fragments((host.activity as FragmentActivity).supportFragmentManager)
            .filterIsInstance<RecyclerListFragment<*>>().single()
        list.onQueryTextSubmit("Birch")
        host.settle()
        assertTrue(host.texts().toString(), "Aalto Seating GmbH" !in host.texts())
        list.onQueryTextSubmit("Aalto")
        host.settle()
        assertTrue(host.texts().toString(), "Aalto Seating GmbH" in host.texts())
    }

    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    companion object {
        private val TOPIC_DIR = File(ContentServer.defaultDataDir(), "cdn/2023_imm/en")
    }
}
