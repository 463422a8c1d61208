package solrarix

import android.graphics.Color
import android.util.Log
import app.taltetra.GeoFeature
import app.taltetra.HallFeature
import app.taltetra.HallGeoFeature
import app.taltetra.IconMarker
import app.taltetra.ImportFlag
import app.taltetra.LevelFeature
import app.taltetra.MapElement
import app.taltetra.MapOverlay
import app.taltetra.MarkerId
import app.taltetra.Poi
import app.taltetra.PoiData
import app.taltetra.StandFeature
import app.taltetra.TextMarker
import app.taltetra.UnitGeoFeature
import app.taltetra.VenueInfo
import app.taltetra.VenueType
import app.taltetra.ZoneItem
import app.model2.HallManager
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.maps.android.data.geojson.GeoJsonLayer
import com.google.maps.android.data.geojson.GeoJsonMultiLineString
import com.google.maps.android.data.geojson.GeoJsonPolygon
import kotlin.math.roundToInt

/** An opacity from 0 to 1 as the two hex digits of a color's alpha byte: 0.5 gives "80". */
private fun Float.toAlphaHex(): String = "%02X".format((this * 255).roundToInt().coerceIn(0, 255))

class GMSolraRixDataManager(private val googleMap: GoogleMap, private val hallPersistenceHelper: HallManager) {

    /**
     * Returns null when a venue should get no text marker.
     */
    inner class CreateTextMarkerOptions(val stand: Boolean) : (VenueInfo) -> TextMarker? {
        override fun invoke(venue: VenueInfo): TextMarker? {
            return when (venue) {
                is StandFeature -> {
                    // A text marker is built for a stand only when the stand flag is false;
                    // otherwise the stand gets no label.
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
                        val hall = hallPersistenceHelper.findByRealmId(it.getId())
                        // Falls back to the feature id when no hall is stored for that id or its
                        // shortName is null.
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

    private fun logInvalidLevelIdOf(feature: GeoFeature<*, *>, levelId: String) {
        Log.w("GMSolraRix", "feature '${feature.getId()}' names the unknown level '$levelId'")
    }

    inner class ItemMarkerLookup(val markers: Map<String, LevelFeature>) : (ImportFlag) -> Set<LevelFeature> {
        override fun invoke(it: ImportFlag): Set<LevelFeature> {
            val items = mutableSetOf<LevelFeature>()
            // items::add returns a non-null Boolean, so the elvis branch runs only when levelId
            // has no entry; the result is then an empty set.
            markers[it.properties.levelId]?.let(items::add) ?: logInvalidLevelIdOf(it, it.properties.levelId)
            return items
        }
    }

    inner class DeviceMarkerLookup(val markers: Map<String, LevelFeature>) : (HallGeoFeature) -> Set<LevelFeature> {
        override fun invoke(it: HallGeoFeature): Set<LevelFeature> {
            val items = mutableSetOf<LevelFeature>()
            // Same rule as ItemMarkerLookup: an unknown levelId is logged and yields an empty set.
            markers[it.properties.levelId]?.let(items::add) ?: logInvalidLevelIdOf(it, it.properties.levelId)
            return items
        }
    }

    inner class PoiOverlayParser(val markers: Map<String, LevelFeature>, val levels: Map<String, HallFeature>) : (PoiData) -> Set<MapOverlay<*>> {
        override fun invoke(it: PoiData): Set<MapOverlay<*>> {
            return findLinkedFeaturesFor(it, it.properties.levelId, markers, levels)
        }
    }

    inner class ShapeOverlayParser(val markers: Map<String, LevelFeature>, val levels: Map<String, HallFeature>) : (UnitGeoFeature) -> Set<MapOverlay<*>> {
        override fun invoke(it: UnitGeoFeature): Set<MapOverlay<*>> {
            return findLinkedFeaturesFor(it, it.properties.levelId, markers, levels)
        }
    }

    inner class ZoneOverlayParser(val markers: Map<String, LevelFeature>, val levels: Map<String, HallFeature>) : (ZoneItem) -> Set<MapOverlay<*>> {
        override fun invoke(item: ZoneItem): Set<MapOverlay<*>> {
            return findLinkedFeaturesFor(item, item.properties.levelId, markers, levels)
        }
    }

    /**
     * Draws straight onto googleMap, one shape per feature; geometries other than MultiLineString
     * and Polygon are skipped.
     */
    inner class GeoJsonPolygonParser(val collection: GeoJsonLayer) {
        fun invoke() {
            collection.features.forEach { feature ->
                when (val geometry = feature.geometry) {
                    is GeoJsonMultiLineString -> {
                        val polyOpts = PolylineOptions().zIndex(0f)


                        // Width defaults to 2 when the property is missing or not numeric.
                        val polyLineStrokeWidth = feature.getProperty("stroke-width")?.toFloatOrNull() ?: 2f
                        polyOpts.width(polyLineStrokeWidth)

                        val polylineStrokeOpacity = feature.getProperty("stroke-opacity")?.toFloatOrNull()
                            ?.toAlphaHex()
                        var polylineStrokeColor = feature.getProperty("stroke")
                        if (polylineStrokeColor != null) {
                            // The opacity becomes the alpha byte of an #AARRGGBB color
                            if (polylineStrokeOpacity != null) {
                                // substringAfter returns the whole string when there is no '#', so
                                // "FF0000" and "#FF0000" both become "#80FF0000" if the alpha hex
                                // is "80".
                                polylineStrokeColor = "#" + polylineStrokeOpacity + polylineStrokeColor.substringAfter('#')
                            }
                            // Color.parseColor throws IllegalArgumentException on a string it
                            // cannot parse, which stops the forEach over the remaining features.
                            polyOpts.color(Color.parseColor(polylineStrokeColor))
                        }

                        // Every line string is appended to the same options, so one polyline runs
                        // through all of them in order.
                        geometry.lineStrings.forEach { lineString ->
                            polyOpts.addAll(lineString.coordinates)
                        }
                        googleMap.addPolyline(polyOpts)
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
                                polyStrokeColor = "#" + polyStrokeOpacity + polyStrokeColor.substringAfter('#')
                            }
                            polyOpts.strokeColor(Color.parseColor(polyStrokeColor))
                        }

                        val polyFillOpacity = feature.getProperty("fill-opacity")?.toFloatOrNull()
                            ?.toAlphaHex()
                        var polyFillColor = feature.getProperty("fill")
                        if (polyFillColor != null) {
                            if (polyFillOpacity != null) {
                                polyFillColor = "#" + polyFillOpacity + polyFillColor.substringAfter('#')
                            }
                            polyOpts.fillColor(Color.parseColor(polyFillColor))
                        }

                        // The outer ring and any inner rings are flattened into one point list;
                        // none are passed as holes.
                        geometry.coordinates.let { polygons ->
                            polygons.flatten().let(polyOpts::addAll)
                        }

                        googleMap.addPolygon(polyOpts)
                    }
                }
            }
        }
    }

    /**
     * Stateless, so the single INSTANCE can be shared.
     */
    class IconMarkerFilter : (MapElement) -> Boolean {
        override fun invoke(it: MapElement) = it is IconMarker

        companion object {
            val INSTANCE = IconMarkerFilter()
        }
    }

    inner class IconMarkerUpdate(val elements: Iterable<VenueInfo>) {
        suspend fun invoke() {
            elements.forEach {
                // Existing icon markers are removed before new ones are added, so repeated updates
                // do not duplicate them; non-icon elements are kept.
                it.tags.removeAll(IconMarkerFilter.INSTANCE)
                it.tags.addAll(createIconMarkers(it))
            }
        }
    }
}
