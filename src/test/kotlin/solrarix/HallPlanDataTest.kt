/*
 * Writes a small venue as GeoJSON layers (levels, halls, stands and pois) into the hallplan folder
 * under the app's files path. It then loads them through GMSolraRixDataManager and checks how
 * features are linked. The manager gets a GoogleMap whose delegate is a proxy that answers every
 * call with null. The helpers at the end build the JSON text: layer() writes a FeatureCollection
 * file, feature() wraps an id, a geometry and properties, and point() and square() place shapes
 * inside one box.
 */
package solrarix

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import de.elmenex.messeapp.core.tools.AppUtils
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.lang.reflect.Proxy

/**
 * The rules the map hall plan draws by: levels from the top floor down, a stand with its hall and that
 * hall's level, a POI with its level, and a feature naming an unknown hall or level with none.
 */
@RunWith(RobolectricTestRunner::class)
class HallPlanDataTest {

    @Test
    fun featuresAreLinkedToTheirHallAndLevelAndToNothingWhenTheyNameAnUnknownOne() {
        val dir = File(AppUtils.getFilesPath(), "hallplan").apply { mkdirs() }
        // level-1 has ordinal 1 but is written before level-0 (ordinal 0), and the loaded list
        // puts level-1 first.
        layer(dir, "levels", feature("level-1", square(0.0), """{"ordinal": 1, "short_name": "OG"}"""),
            feature("level-0", square(0.0), """{"ordinal": 0, "short_name": "EG"}"""))
        layer(dir, "halls", feature("h1", square(0.001), """{"name": "Hall 1", "display_point": ${point(0.001)}, "level_id": "level-0"}"""))
        val stand = """"name": "A10", "priority": 1, "display_point": ${point(0.001)}"""
        // Both stands share the same properties. Only the hall differs, and h9 names no hall in
        // the halls layer.
        layer(dir, "stands", feature("h1-a10", square(0.001), """{$stand, "hall_id": "h1"}"""),
            feature("h9-z99", square(0.001), """{$stand, "hall_id": "h9"}"""))
        val group = """{"id": "service", "name": {"de": "Service", "en": "Service"}, "iconName": "ic_info", "tintColor": "#0055A0", "prio": "1"}"""
        // poi-lost names level-9, which is not in the levels layer.
        layer(dir, "pois", feature("poi-info", point(0.001), """{"level": "level-0", "group": $group, "name": {"de": "Info", "en": "Info"}}"""),
            feature("poi-lost", point(0.001), """{"level": "level-9", "group": $group, "name": {"de": "Fund", "en": "Lost"}}"""))

        // the data manager draws nothing for these layers (no basemap), so the map needs no renderer
        val map = GoogleMap(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IGoogleMapDelegate::class.java)) { _, _, _ -> null } as IGoogleMapDelegate)
        val manager = GMSolraRixDataManager(map)
        val data = runBlocking { manager.loadSolraRixData() }
        // The destructuring takes the first two levels: level-1 as upper and level-0 as ground.
        val (upper, ground) = data.levels
        val hall = data.hallsById.getValue("h1")

        // the switcher lists the upper floors first
        assertEquals(listOf("level-1", "level-0"), data.levels.map { it.id })
        assertEquals(setOf("h1"), data.hallsByLevel.getByLevel(ground).map { it.id }.toSet())
        assertEquals(setOf("h1-a10"), data.stands.getByHall(hall).map { it.id }.toSet())
        assertEquals(setOf("h1-a10"), data.stands.getByLevel(ground).map { it.id }.toSet())
        assertTrue(data.stands.getByLevel(upper).isEmpty())
        assertEquals(setOf("poi-info"), data.pois.getByLevel(ground).map { it.id }.toSet())
        // The POI with the unknown level and the stand with the unknown hall are both left out of
        // the loaded collections.
        assertTrue("poi-lost" !in data.pois.map { it.id })
        assertTrue("h9-z99" !in data.stands.map { it.id })
        // The point 50.94, 6.97 is the south-west corner of the level squares, which have an inset
        // of 0.
        assertTrue(manager.getVenueBounds().contains(LatLng(50.94, 6.97)))
        manager.close()
    }

    private fun layer(dir: File, name: String, vararg features: String) =
        File(dir, "$name.geojson").writeText("""{"type": "FeatureCollection", "features": [${features.joinToString()}]}""")

    private fun feature(id: String, geometry: String, properties: String) =
        """{"type": "Feature", "id": "$id", "geometry": $geometry, "properties": $properties}"""

    /**
     * GeoJSON gives longitude before latitude. An inset of 0.001 puts the point at about [6.971,
     * 50.941].
     */
    private fun point(inset: Double) = """{"type": "Point", "coordinates": [${6.97 + inset}, ${50.94 + inset}]}"""

    private fun square(inset: Double): String {
        // The inset shrinks the box from every side. An inset of 0 spans longitude 6.97–6.976 and
        // latitude 50.94–50.944; an inset of 0.001 spans about 6.971–6.975 and 50.941–50.943. The
        // ring repeats its first corner to close.
        val (w, s, e, n) = listOf(6.97 + inset, 50.94 + inset, 6.976 - inset, 50.944 - inset)
        return """{"type": "Polygon", "coordinates": [[[$w, $s], [$e, $s], [$e, $n], [$w, $n], [$w, $s]]]}"""
    }
}
