package solrarix

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import app.hall.HallParser
import contentserver.ContentServer
import de.elmenex.imm.AppHost
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.activities.CoreMainActivity_
import de.elmenex.messeapp.core.tools.AppUtils
import de.elmenex.messeapp.core.view.SolraRixBottomSheet
import exhibitor.ExhibitorParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/**
 * The map hall plan opened at a stand (a stand link): it starts on the level of the stand's hall (not the
 * top floor it shows by default) and opens the stand's sheet: the stand's name, what the stand holds and its
 * exhibitors, each with its stand (also where the exhibitor has no products, as here); Back leaves it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class HallPlanMapStandTest {

    @Test
    fun aStandLinkOpensTheStandsLevelAndSheet() {
        File(TOPIC_DIR, "files/hallplan").copyRecursively(File(AppUtils.getFilesPath(), "hallplan"), overwrite = true)
        val host = AppHost()
        host.start(CoreMainActivity_::class.java)
        AppGlobals.database.getRealm().use { realm ->
            realm.executeTransaction {
                HallParser.importHalls(File(TOPIC_DIR, "halls.xml").path, it)
                ExhibitorParser.readExhibitorsFromFile(File(TOPIC_DIR, "exhibitors.xml").path, it)
            }
        }

        AppGlobals.database.pageManager().gmSolrarixPageItemBuilder.withMarkedStandId("h1-a10").build().displayPage()
        host.settle()
        val sheet = host.texts()
        assertTrue(sheet.toString(), sheet.containsAll(listOf("Stand A10", "1 exhibitor", "Aalto Seating GmbH", "1.1 A10")))
        assertEquals(listOf("EG"), levelButtons(host.activity!!.window.decorView).filter { it.isChecked }.map { it.text.toString() })
        // fully opened, the sheet ends at the bottom of the space below the toolbar
        val bottomSheet = host.find(host.activity!!.window.decorView) { it is SolraRixBottomSheet } as SolraRixBottomSheet
        bottomSheet.expand()
        host.settle()
        assertEquals((bottomSheet.parent as View).height, bottomSheet.bottom)

        // Back from the exhibitor's page opened in the sheet, and Back again as soon as the sheet lists it, leaves the map
        host.tap("Aalto Seating GmbH")
        host.activity!!.onBackPressed()
        val listed = listOf("Stand A10", "Aalto Seating GmbH")
        repeat(1000) { if (!host.texts().containsAll(listed)) shadowOf(Looper.getMainLooper()).runOneTask() }
        host.activity!!.onBackPressed()
        host.settle()
        assertTrue(host.texts().toString(), "Stand A10" !in host.texts())
    }

    private fun levelButtons(view: View): List<RadioButton> = when (view) {
        is RadioButton -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { levelButtons(view.getChildAt(it)) }
        else -> emptyList()
    }

    companion object {
        private val TOPIC_DIR = File(ContentServer.defaultDataDir(), "cdn/2023_imm/en")
    }
}
