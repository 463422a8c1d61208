package solrarix

import androidx.fragment.app.FragmentActivity
import app.download.MultiFileDownloadTask
import app.files.LocalFile
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import de.elmenex.imm.AppHost
import de.elmenex.imm.ContentServerRule
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.activities.CoreMainActivity_
import de.elmenex.messeapp.core.tools.AppUtils
import navigation.NavigationContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowStatFs
import java.io.File
import java.time.Duration

/**
 * The map hall plan (Nav SOLRARIX) draws the venue whose GeoJSON files the app fetched as
 * the navigation's versioned files from the content server, with a switcher for its levels.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class HallPlanMapTest {

    @Test
    fun theMapShowsTheLevelsOfTheFetchedHallPlan() {
        // the device's storage has room for the downloads (Robolectric reports none)
        ShadowStatFs.registerStats("/", 1 shl 20, 1 shl 19, 1 shl 19)
        AppGlobals.database.topicManager.ensureSelectedTopic()
        val host = AppHost()
        host.start(CoreMainActivity_::class.java)

        AppGlobals.database.getRealm().use { realm ->
            realm.executeTransaction { assertTrue(NavigationContext(it).updateNavigation(true, false)) }
        }
        var fetched: Boolean? = null
        AppGlobals.database.getMultiFileDownloadTask().start({ realm -> realm.where(LocalFile::class.java).findAll().toList() },
            object : MultiFileDownloadTask.MultiTaskCallback {
                override fun onSuccess() { fetched = true }
                override fun onFailure(wasCancelled: Boolean) { fetched = false }
                override fun onTaskCancelled() { fetched = false }
                override fun onStart() {}
            })
        val end = System.nanoTime() + Duration.ofMinutes(1).toNanos()
        while (fetched == null && System.nanoTime() < end) host.settle(Duration.ofSeconds(5), Duration.ofMillis(500))
        assertEquals(true, fetched)
        assertTrue(File(AppUtils.getFilesPath(), "hallplan/levels.geojson").isFile)

        AppGlobals.database.pageManager().gmSolrarixPageItemBuilder.build().displayPage()
        host.settle()
        val texts = host.texts()
        assertTrue("hall plan: $texts", texts.containsAll(listOf("EG", "OG")))

        // on the ground floor the person zooms in on hall 1 until its stands show and drags the map to the aisle between
        // halls 1 and 2: the stands of both halls on screen (B20 of hall 1, C05 of hall 2) are drawn; a tap on C05 opens its sheet
        host.tap("EG")
        val plan = (host.activity as FragmentActivity).supportFragmentManager.fragments.single { it is GMSolraRixFragment } as GMSolraRixFragment
        var map: GoogleMap? = null
        plan.mapFragment.getMapAsync {
            it.moveCamera(CameraUpdateFactory.newLatLngBounds(LatLngBounds(LatLng(50.9405, 6.9705), LatLng(50.9435, 6.9725)), 100))
            it.moveCamera(CameraUpdateFactory.newLatLng(LatLng(50.942, 6.973)))
            map = it
        }
        host.settle()
        val onScreen = map!!.projection.visibleRegion.latLngBounds
        assertTrue("$onScreen", listOf(LatLng(50.941, 6.9716), LatLng(50.9414, 6.9742)).all { onScreen.contains(it) })
        val drawn = listOf("h1-b20", "h2-c05").associateWith { plan.polygonManager.findPolygon(it) }
        assertTrue("stands drawn: $drawn", drawn.values.all { it != null })
        plan.onPolygonClick(drawn.getValue("h2-c05")!!)
        host.settle()
        assertTrue(host.texts().toString(), "Stand C05" in host.texts())
    }

    companion object {
        @ClassRule @JvmField val server = ContentServerRule()
    }
}
