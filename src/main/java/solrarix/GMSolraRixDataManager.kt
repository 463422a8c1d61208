/*
 * Turns the GeoJSON layers of a hall plan on disk into a SolraRix model for one Google map, and
 * draws the plan's background onto that map. loadSolraRixData reads every layer on the IO
 * dispatcher and draws the basemap as polygons and polylines at once. It then links halls and POIs
 * to levels, and links stands, units and openings to halls and levels through
 * findLinkedFeaturesFor. Text and icon markers are stored in each venue's tags, and loadIcons can
 * be called again later to refresh only the icon markers. The levels layer is read once and cached
 * for getVenueBounds and later loads, and close() releases the two stores the instance holds.
 */
package solrarix

import android.graphics.Color
import android.util.Log
import app.taltetra.GeoFeature
import app.taltetra.HallFeature
import app.taltetra.HallGeoFeature
import app.taltetra.IconMarker
import app.taltetra.PoiGeoFeature
import app.taltetra.LevelFeature
import app.taltetra.MapElement
import app.taltetra.MapOverlay
import app.taltetra.MarkerId
import app.taltetra.Poi
import app.taltetra.StandGeoFeature
import app.taltetra.StandFeature
import app.taltetra.TextMarker
import app.taltetra.UnitGeoFeature
import app.taltetra.VenueInfo
import app.taltetra.VenueType
import app.taltetra.OpeningGeoFeature
import app.model2.ExhibitorItem
import app.model2.HallManager
import app.taltetra.LevelGeoFeature
import app.taltetra.MapIcon
import app.taltetra.Opening
import app.taltetra.SolraRix
import app.taltetra.UnitFeature
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.maps.android.data.geojson.GeoJsonLayer
import com.google.maps.android.data.geojson.GeoJsonMultiLineString
import com.google.maps.android.data.geojson.GeoJsonPolygon
import com.google.maps.android.PolyUtil
import com.google.maps.android.data.geojson.GeoJsonFeature
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.tools.AppUtils
import io.realm.Realm
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import matchdata.ExhibitorStore
import org.json.JSONObject
import java.io.File
import kotlin.math.roundToInt

/** An opacity from 0 to 1 as the two hex digits of a color's alpha byte: 0.5 gives "80". */
private fun Float.toAlphaHex(): String = "%02X".format((this * 255).roundToInt().coerceIn(0, 255))

/**
 * Loads the hall plan of the selected topic from its GeoJSON files (the files folder's hallplan/: levels, halls,
 * stands, units, openings, pois, and basemap for the drawn background) into a SolraRix, and builds the markers of its
 * venues. One per map; close() releases its stores.
 */
class GMSolraRixDataManager @AssistedInject constructor(@Assisted private val googleMap: GoogleMap) {

    // Dagger builds instances through this factory, with the GoogleMap supplied by the caller at
    // create time.
    @dagger.assisted.AssistedFactory
    interface Factory {
        fun create(googleMap: GoogleMap): GMSolraRixDataManager
    }

    // Built at construction and closed in close(). Each hall's short name is looked up here when
    // its text marker is built.
    private val hallPersistenceHelper: HallManager = HallManager.builder().build()

    // Built only on first use, in hasFavoriteExhibitor.
    private val exhibitorStore: ExhibitorStore by lazy { ExhibitorStore.builder().build() }

    // Resolved again from the app's files path on each access.
    private val directory: File
        get() = File(AppUtils.getFilesPath(), HALL_PLAN_FOLDER)

    // Cache of the levels layer, filled by levelFeatures on its first call. Null means it has not
    // been read yet.
    private var levels: List<LevelFeature>? = null

    /** The area of all levels; the camera stays inside it. */
    fun getVenueBounds(): LatLngBounds {
        // Every vertex of every level polygon widens the bounds. With no level points at all,
        // build() throws IllegalStateException.
        val builder = LatLngBounds.builder()
        levelFeatures().forEach { level -> level.getPolygons().forEach { it.points.forEach(builder::include) } }
        return builder.build()
    }

    /** Reads the hall plan's layers and links every stand, unit, opening and POI to its hall and level. */
    suspend fun loadSolraRixData(): SolraRix {
        // File reads run on the IO dispatcher. A layer whose file is missing maps to null, which
        // read() turns into an empty list.
        val files = withContext(Dispatchers.IO) {
            // LEVELS is not in LAYERS, because levels come from levelFeatures(), which reuses its
            // cached list.
            LAYERS.associateWith { name -> File(directory, "$name.geojson").takeIf { it.exists() }?.readText() }
        }
        // The basemap is drawn onto the map right away and kept in no model, so each call to this
        // method draws it again.
        files[BASE_MAP]?.let { GeoJsonPolygonParser(GeoJsonLayer(googleMap, JSONObject(it))).invoke() }

        // Levels are keyed by id before anything else is linked, since every level lookup below
        // goes through this map.
        val levels = levelFeatures().associateBy { it.id }
        val halls = read(files[HALLS], ::HallGeoFeature).map { HallFeature(it) }
        val hallsById = halls.associateBy { it.id }
        // LinkedHashMap and LinkedHashSet keep levels and halls in the order they are first met in
        // the files.
        val hallsByLevel = LinkedHashMap<LevelFeature, MutableSet<HallFeature>>()
        for (hall in halls) {
            // A hall whose level id is unknown is logged and lands in no level.
            DeviceMarkerLookup(levels).invoke(hall.feature).forEach { hallsByLevel.getOrPut(it) { LinkedHashSet() }.add(hall) }
        }

        // Stands, units and openings are linked to halls and levels only in the builder call
        // below, through group().
        val stands = read(files[STANDS], ::StandGeoFeature).map { StandFeature(it) }
        val units = read(files[UNITS], ::UnitGeoFeature).map { UnitFeature(it) }
        val openings = read(files[OPENINGS], ::OpeningGeoFeature).map { Opening(it) }
        val pois = read(files[POIS], ::PoiGeoFeature).map { Poi(it) }
        val poisByLevel = LinkedHashMap<LevelFeature, MutableSet<Poi>>()
        for (poi in pois) {
            // Each POI joins at most one level, the one its levelId names.
            ItemMarkerLookup(levels).invoke(poi.feature).forEach { poisByLevel.getOrPut(it) { LinkedHashSet() }.add(poi) }
        }

        // With false, stands get text markers too. True would leave them without one.
        val textMarkers = CreateTextMarkerOptions(false)
        // Units and openings are not in this list, so they get neither text nor icon markers here.
        val venues: List<VenueInfo> = halls + stands + pois
        // A venue with no text marker yields null and adds no tag.
        venues.forEach { venue -> textMarkers(venue)?.let { venue.tags.add(it) } }
        // Icons come after the text markers and replace only earlier icon markers in the tags.
        loadIcons(venues)

        // Each of stands, units and openings is grouped by the overlays it links to. An item
        // linked to a hall and its level appears under both keys, and an item linked to nothing
        // appears under none.
        return SolraRix.Builder()
            .setLevelIdMap(levels)
            .setHallIdMap(hallsById)
            .setHallsByLevel(hallsByLevel)
            .setStands(group(stands) { PoiOverlayParser(levels, hallsById).invoke(it.feature) })
            .setStandIdMap(stands.associateBy { it.id })
            .setUnits(group(units) { ShapeOverlayParser(levels, hallsById).invoke(it.feature) })
            .setUnitIdMap(units.associateBy { it.id })
            .setOpenings(group(openings) { ZoneOverlayParser(levels, hallsById).invoke(it.feature) })
            .setOpeningIdMap(openings.associateBy { it.id })
            .setPois(poisByLevel)
            .setPoiIdMap(pois.associateBy { it.id })
            .build()
    }

    /** Brings the icon markers of the venues up to date (a stand's favourite mark follows its exhibitors). */
    suspend fun loadIcons(venues: Iterable<VenueInfo>) {
        // For each stand, this opens and closes a Realm in hasFavoriteExhibitor.
        IconMarkerUpdate(venues).invoke()
    }

    // Closes both stores. Nothing in this class reopens them.
    fun close() {
        hallPersistenceHelper.close()
        exhibitorStore.close()
    }

    // Reads the levels layer on the first call only and caches the result, an empty list too when
    // the file is missing. This read runs on the caller's thread, not on the IO dispatcher.
    private fun levelFeatures(): List<LevelFeature> = levels
        ?: read(File(directory, "$LEVELS.geojson").takeIf { it.exists() }?.readText(), ::LevelGeoFeature)
            .map { LevelFeature(it) }
            .also { levels = it }

    /** The features of one layer, each with its properties as the file has them (typed, not as strings). */
    private fun <F> read(text: String?, create: (GeoJsonFeature, JSONObject) -> F): List<F> {
        // A missing file yields no features rather than an error.
        if (text == null) return emptyList()
        val json = JSONObject(text)
        // A feature whose id has no entry in this map gets an empty JSONObject as its properties.
        val properties = propertiesById(json)
        // Building the GeoJsonLayer only parses the JSON. Nothing from it is added to the map
        // here.
        return GeoJsonLayer(googleMap, json).features.map { create(it, properties[it.id] ?: JSONObject()) }
    }

    // Maps each feature's id to its properties object. A later feature with the same id replaces
    // the earlier one.
    private fun propertiesById(collection: JSONObject): Map<String, JSONObject> {
        // A collection without a features array gives an empty map.
        val features = collection.optJSONArray("features") ?: return emptyMap()
        val result = HashMap<String, JSONObject>()
        for (i in 0 until features.length()) {
            val feature = features.getJSONObject(i)
            result[feature.optString("id")] = feature.optJSONObject("properties") ?: JSONObject()
        }
        return result
    }

    // Inverts item-to-overlays links into overlay-to-items. For example, stand S1 linked to hall
    // H1 and level L0 gives {H1: [S1], L0: [S1]}.
    private fun <M> group(items: List<M>, linked: (M) -> Set<MapOverlay<*>>): Map<MapOverlay<*>, Set<M>> {
        val result = LinkedHashMap<MapOverlay<*>, MutableSet<M>>()
        items.forEach { item -> linked(item).forEach { result.getOrPut(it) { LinkedHashSet() }.add(item) } }
        return result
    }

    /**
     * The hall and the level a feature belongs to: the hall it names with that hall's level, or the level it names
     * with the halls of that level it lies in.
     */
    private fun findLinkedFeaturesFor(
        feature: GeoFeature<*, *>,
        levelId: String?,
        levels: Map<String, LevelFeature>,
        halls: Map<String, HallFeature>,
        hallId: String? = null,
    ): Set<MapOverlay<*>> {
        // Insertion order puts the hall before its level, or the level before its halls.
        val linked = LinkedHashSet<MapOverlay<*>>()
        // A hall id takes precedence over any level id. Stands and openings pass only a hall id,
        // and units pass only a level id.
        if (hallId != null) {
            val hall = halls[hallId]
            if (hall == null) {
                Log.w("GMSolraRix", "feature '${feature.getId()}' names the unknown hall '$hallId'")
                // An unknown hall gives an empty set, so the feature is grouped under nothing.
                return linked
            }
            linked.add(hall)
            // The hall's own level id decides the level, so a hall with an unknown level links
            // only to itself.
            levels[hall.feature.properties.levelId]?.let(linked::add)
            return linked
        }
        val level = levelId?.let { levels[it] }
        if (level == null) {
            // A missing level id is logged as the text null.
            logInvalidLevelIdOf(feature, levelId.toString())
            return linked
        }
        linked.add(level)
        // Only the feature's first point is tested, so a shape reaching into two halls links to
        // the hall holding that vertex. A geometry other than polygon, multipolygon or point links
        // to the level alone.
        val point = firstPointOf(feature) ?: return linked
        halls.values
            .filter { it.feature.properties.levelId == levelId }
            .filter { hall -> hall.getPolygons().any { PolyUtil.containsLocation(point, it.points, false) } }
            .forEach { linked.add(it) }
        return linked
    }

    // A multipolygon uses its first polygon. Other geometry types give null.
    private fun firstPointOf(feature: GeoFeature<*, *>): LatLng? =
        when (val geometry = feature.geoJsonFeature.geometry) {
            is GeoJsonPolygon -> geometry.outerBoundaryCoordinates.firstOrNull()
            is com.google.maps.android.data.geojson.GeoJsonMultiPolygon ->
                geometry.polygons.firstOrNull()?.outerBoundaryCoordinates?.firstOrNull()
            is com.google.maps.android.data.geojson.GeoJsonPoint -> geometry.coordinates
            else -> null
        }

    /**
     * The icon markers of a venue: a POI shows its group's icon, a stand the favourite mark while one of its
     * exhibitors is a favourite.
     */
    private fun createIconMarkers(venue: VenueInfo): List<IconMarker> = when (venue) {
        is Poi -> {
            // The POI's group supplies both the icon name and its tint.
            val group = venue.feature.properties.group
            listOf(
                IconMarker(
                    MarkerId(venue.id, VenueType.POI),
                    MapIcon.NamedIcon(group.iconName, group.tintColor),
                    venue.feature.position,
                    70f,
                    venue.feature.properties.name.text,
                    1.0
                )
            )
        }
        is StandFeature -> if (hasFavoriteExhibitor(venue.id)) {
            // The favourite mark uses the default icon at the stand's display point.
            listOf(
                IconMarker(
                    MarkerId(venue.id, VenueType.STAND),
                    MapIcon.DefaultIcon,
                    venue.feature.properties.displayPoint.toLatLng(),
                    70f,
                    venue.feature.properties.name,
                    1.0
                )
            )
        } else {
            // A stand with no favourite exhibitor gets no icon marker, so a refresh removes an
            // earlier mark.
            emptyList()
        }
        else -> emptyList()
    }

    // Finds the stand's exhibitor items by the stand's realmId, skips items without an exhibitor,
    // and stops at the first exhibitor the store reports as a favourite.
    private fun hasFavoriteExhibitor(standId: String): Boolean {
        val realm = Realm.getInstance(AppGlobals.getDatabase().getRealmConfiguration())
        try {
            return realm.where(ExhibitorItem::class.java)
                .equalTo("stand.realmId", standId)
                .findAll()
                .mapNotNull { it.exhibitor }
                .any { exhibitorStore.findOrCreateFor(it).isFavorite() }
        } finally {
            // The Realm is closed even when the query throws. The query results are fully read
            // before this point.
            realm.close()
        }
    }

    companion object {
        private const val HALL_PLAN_FOLDER = "hallplan"
        private const val BASE_MAP = "basemap"
        private const val LEVELS = "levels"
        private const val HALLS = "halls"
        private const val STANDS = "stands"
        private const val UNITS = "units"
        private const val OPENINGS = "openings"
        private const val POIS = "pois"
        /**
         * The layers read together in loadSolraRixData. The basemap is drawn, and the rest become
         * features.
         */
        private val LAYERS = listOf(BASE_MAP, HALLS, STANDS, UNITS, OPENINGS, POIS)
    }

    // When the stand flag is true, stands get no text marker. Halls and POIs are marked either
    // way.
    inner class CreateTextMarkerOptions(val stand: Boolean) : (VenueInfo) -> TextMarker? {
        override fun invoke(venue: VenueInfo): TextMarker? {
            return when (venue) {
                is StandFeature -> {
                    if (!stand) {
                        venue.feature.let { feature ->
                            TextMarker(
                                MarkerId(feature.getId(), VenueType.STAND),
                                feature.properties.name,
                                feature.properties.displayPoint.toLatLng(),
                                60f,
                                feature.properties.priority
                            )
                        }
                    } else {
                        null
                    }
                }
                is HallFeature -> {
                    (venue.feature as HallGeoFeature).let {
                        // A hall missing from the hall store is labelled with its feature id.
                        val hall = hallPersistenceHelper.findByRealmId(it.getId())
                        TextMarker(MarkerId(it.getId(), VenueType.HALL), hall?.shortName ?: it.getId(), it.properties.displayPoint
                            .toLatLng(), 60f)
                    }
                }
                is Poi -> TextMarker(
                    MarkerId(venue.id, VenueType.POI),
                    venue.feature.properties.name.text,
                    venue.feature.position,
                    60f,
                    PriorityScores.priorityValue(venue.feature.properties.group.priority)
                )
                else -> null
            }

        }
    }

    // Shared by the two level lookups and findLinkedFeaturesFor.
    private fun logInvalidLevelIdOf(feature: GeoFeature<*, *>, levelId: String) {
        Log.w("GMSolraRix", "feature '${feature.getId()}' names the unknown level '$levelId'")
    }

    // Maps a POI to the one level its levelId names, or to an empty set with a warning.
    inner class ItemMarkerLookup(val markers: Map<String, LevelFeature>) : (PoiGeoFeature) -> Set<LevelFeature> {
        override fun invoke(it: PoiGeoFeature): Set<LevelFeature> {
            val items = mutableSetOf<LevelFeature>()
            // add on a fresh set returns true, so the elvis branch runs only when the level is
            // missing.
            markers[it.properties.levelId]?.let(items::add) ?: logInvalidLevelIdOf(it, it.properties.levelId)
            return items
        }
    }

    // The same lookup as ItemMarkerLookup, for halls.
    inner class DeviceMarkerLookup(val markers: Map<String, LevelFeature>) : (HallGeoFeature) -> Set<LevelFeature> {
        override fun invoke(it: HallGeoFeature): Set<LevelFeature> {
            val items = mutableSetOf<LevelFeature>()
            markers[it.properties.levelId]?.let(items::add) ?: logInvalidLevelIdOf(it, it.properties.levelId)
            return items
        }
    }

    // markers maps ids to levels and levels maps ids to halls. A stand links to the hall it names
    // and to that hall's level.
    inner class PoiOverlayParser(val markers: Map<String, LevelFeature>, val levels: Map<String, HallFeature>) : (StandGeoFeature) -> Set<MapOverlay<*>> {
        override fun invoke(it: StandGeoFeature): Set<MapOverlay<*>> {
            return findLinkedFeaturesFor(it, null, markers, levels, it.properties.hallId)
        }
    }

    // A unit links to the level it names and to the halls of that level that contain its first
    // point.
    inner class ShapeOverlayParser(val markers: Map<String, LevelFeature>, val levels: Map<String, HallFeature>) : (UnitGeoFeature) -> Set<MapOverlay<*>> {
        override fun invoke(it: UnitGeoFeature): Set<MapOverlay<*>> {
            return findLinkedFeaturesFor(it, it.properties.levelId, markers, levels)
        }
    }

    // An opening links the same way a stand does, through its hall id.
    inner class ZoneOverlayParser(val markers: Map<String, LevelFeature>, val levels: Map<String, HallFeature>) : (OpeningGeoFeature) -> Set<MapOverlay<*>> {
        override fun invoke(item: OpeningGeoFeature): Set<MapOverlay<*>> {
            return findLinkedFeaturesFor(item, null, markers, levels, item.properties.hallId)
        }
    }

    // Draws each polygon and multi-line-string feature of the layer straight onto the map at
    // zIndex 0, styled from its stroke and fill properties. Other geometry types are skipped.
    inner class GeoJsonPolygonParser(val collection: GeoJsonLayer) {
        fun invoke() {
            collection.features.forEach { feature ->
                when (val geometry = feature.geometry) {
                    is GeoJsonMultiLineString -> {
                        val polyOpts = PolylineOptions().zIndex(0f)


                        // The width defaults to 2 when the property is missing or is not a number.
                        val polyLineStrokeWidth = feature.getProperty("stroke-width")?.toFloatOrNull() ?: 2f
                        polyOpts.width(polyLineStrokeWidth)

                        // An opacity that is not a number is dropped, and the color then keeps its
                        // own alpha.
                        val polylineStrokeOpacity = feature.getProperty("stroke-opacity")?.toFloatOrNull()
                            ?.toAlphaHex()
                        var polylineStrokeColor = feature.getProperty("stroke")
                        if (polylineStrokeColor != null) {
                            // The opacity becomes the alpha byte of an #AARRGGBB color
                            if (polylineStrokeOpacity != null) {
                                polylineStrokeColor = "#" + polylineStrokeOpacity + polylineStrokeColor.substringAfter('#')
                            }
                            // Color.parseColor throws IllegalArgumentException on a string it
                            // cannot read, and the exception propagates out of loadSolraRixData.
                            polyOpts.color(Color.parseColor(polylineStrokeColor))
                        }

                        // Every line string gets its own polyline with the same options.
                        geometry.lineStrings.forEach { lineString ->
                            googleMap.addPolyline(polyOpts).points = lineString.coordinates
                        }
                    }
                    is GeoJsonPolygon -> {
                        val polyOpts = PolygonOptions().zIndex(0f)

                        val polygonStrokeWidth =
                            feature.getProperty("stroke-width")?.toFloatOrNull() ?: 2f
                        polyOpts.strokeWidth(polygonStrokeWidth)

                        val polyStrokeOpacity = feature.getProperty("stroke-opacity")?.toFloatOrNull()
                            ?.toAlphaHex()
                        var polyStrokeColor = feature.getProperty("stroke")
                        if (polyStrokeColor != null) {
                            if (polyStrokeOpacity != null) {
                                // For example, stroke #336699 with stroke-opacity 0.25 gives 0.25
                                // * 255 = 63.75, rounded to 64, which is hex 40, so the color
                                // becomes #40336699.
                                polyStrokeColor = "#" + polyStrokeOpacity + polyStrokeColor.substringAfter('#')
                            }
                            polyOpts.strokeColor(Color.parseColor(polyStrokeColor))
                        }

                        val polyFillOpacity = feature.getProperty("fill-opacity")?.toFloatOrNull()
                            ?.toAlphaHex()
                        // Without a fill property, the polygon keeps the default fill of
                        // PolygonOptions.
                        var polyFillColor = feature.getProperty("fill")
                        if (polyFillColor != null) {
                            if (polyFillOpacity != null) {
                                polyFillColor = "#" + polyFillOpacity + polyFillColor.substringAfter('#')
                            }
                            polyOpts.fillColor(Color.parseColor(polyFillColor))
                        }

                        // The outer ring is the outline; any inner rings are passed as holes.
                        geometry.coordinates.let { polygons ->
                            polygons.firstOrNull()?.let(polyOpts::addAll)
                            // Rings after the first become holes. For example, a hall ring plus
                            // one courtyard ring draws one polygon with one hole.
                            polygons.drop(1).forEach { polyOpts.addHole(it) }
                        }

                        // The returned Polygon is not kept, so this class never removes the drawn
                        // basemap.
                        googleMap.addPolygon(polyOpts)
                    }
                }
            }
        }
    }

    // Matches only icon markers, so a refresh leaves text markers in the tags.
    class IconMarkerFilter : (MapElement) -> Boolean {
        override fun invoke(it: MapElement) = it is IconMarker

        companion object {
            /**
             * The filter holds no state, so one shared instance serves every update.
             */
            val INSTANCE = IconMarkerFilter()
        }
    }

    inner class IconMarkerUpdate(val elements: Iterable<VenueInfo>) {
        suspend fun invoke() {
            elements.forEach {
                // Removing before adding keeps repeated refreshes from stacking icon markers on a
                // venue.
                it.tags.removeAll(IconMarkerFilter.INSTANCE)
                it.tags.addAll(createIconMarkers(it))
            }
        }
    }
}
