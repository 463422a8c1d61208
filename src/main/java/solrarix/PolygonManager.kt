package solrarix

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import com.google.android.gms.maps.Projection
import android.graphics.Rect
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import app.taltetra.MapOverlay
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield

class PolygonManager @AssistedInject constructor(
    @Assisted private val googleMap: GoogleMap
) {
    @dagger.assisted.AssistedFactory
    interface Factory {
        fun create(googleMap: GoogleMap): PolygonManager
    }

    /**
     * Alle Polygone einer Karte nach ihren MapOverlays sortiert.
     */
    private val polygonsByItem = mutableMapOf<MapOverlay<*>, MutableList<Polygon>>()

    /**
     * Polygone nach ihren Tags gehashed.
     */
    private val polygonsByTag = mutableMapOf<String, Polygon>()

    /**
     * Wird für jedes Polygon eines MapOverlays aufgerufen. Der Boolean ist
     * false, wenn das Polygon gerade erst zur Karte hinzugefügt wurde, und
     * true, wenn es dort bereits existierte.
     */
    var polygonListener: ((MapOverlay<*>, Polygon, Boolean) -> Unit)? = null
        set(value) {
            field = value
            // Replays every polygon already on the map with true, so a late listener still sees
            // them.
            value?.let {
                polygonsByItem.forEach { (mapItem, polygons) ->
                    polygons.forEach { polygon ->
                        it(mapItem, polygon, true)
                    }
                }
            }
        }

    /**
     * Wird aufgerufen, wenn ein MapOverlay von der Karte entfernt wurde.
     */
    var removeListener: ((MapOverlay<*>) -> Unit)? = null

    private suspend fun addPolygonsToMap(mapItem: MapOverlay<*>) {
        mapItem.getPolygons().forEach { options ->
            val polygon = googleMap.addPolygon(options)
            polygon.tag = mapItem.id

            // Keyed by the item id, so an item with several polygons keeps only its last one here
            // and findPolygon returns that one.
            polygonsByTag[mapItem.id] = polygon
            val polygons = polygonsByItem.getOrPut(mapItem) { mutableListOf() }
            polygons.add(polygon)

            polygonListener?.invoke(mapItem, polygon, false)
            // Lets other Main-thread work run between polygons; the item's list is already
            // registered, so a call during this pause sees a partial list.
            yield()
        }
    }

    private fun computeBounds(polygons: List<Polygon>): LatLngBounds {
        val builder = LatLngBounds.builder()
        polygons
            .flatMap { it.points }
            .forEach { builder.include(it) }
        // Throws IllegalStateException if the polygons contribute no points.
        return builder.build()
    }

    private fun isPointVisible(rect: Rect, latLng: LatLng, projection: Projection): Boolean {
        val pos = projection.toScreenLocation(latLng)
        return rect.contains(pos.x, pos.y)
    }

    private fun isBoundsVisible(bounds: LatLngBounds, rect: Rect): Boolean {
        val projection = googleMap.projection
        // Only the southwest and northeast corners are tested, in screen pixels against the rect.
        return isPointVisible(rect, bounds.southwest, projection)
                && isPointVisible(rect, bounds.northeast, projection)
    }

    /**
     * Zentriert die Kamera bei gleichem Zoom auf die Grenzen; liegen diese
     * danach noch nicht im [Rect], wird auf die Grenzen gezoomt.
     */
    private fun animateToBounds(bounds: LatLngBounds, rect: Rect) {
        // Only the target changes; zoom and bearing stay as they are.
        val update = CameraPosition.builder()
            .target(bounds.center)
            .zoom(googleMap.cameraPosition.zoom)
            .bearing(googleMap.cameraPosition.bearing)
            .build()

        // Every callback path below, including cancel, calls setAllGesturesEnabled(true) again.
        googleMap.uiSettings.setAllGesturesEnabled(false)

        googleMap.animateCamera(
            CameraUpdateFactory.newCameraPosition(update),
            300,
            object : GoogleMap.CancelableCallback {
                override fun onCancel() {
                    googleMap.uiSettings.setAllGesturesEnabled(true)
                }

                override fun onFinish() {
                    // Centring at the same zoom may not be enough; setAllGesturesEnabled(false) stays in effect until
                    // moveCameraToBounds restores it on finish or cancel.
                    if (!isBoundsVisible(bounds, rect)) {
                        moveCameraToBounds(bounds)
                    } else {
                        googleMap.uiSettings.setAllGesturesEnabled(true)
                    }
                }
            }
        )
    }

    /**
     * Verschiebt die Kamera so, dass die Grenzen des gegebenen [MapOverlay]
     * im übergebenen [Rect] liegen, falls sie dort nicht schon sichtbar sind.
     */
    fun focusOnItem(mapItem: MapOverlay<*>, visibleRect: Rect) {
        // Items without polygons leave the camera unchanged.
        polygonsByItem[mapItem]?.let {
            val bounds = computeBounds(it)
            if (!isBoundsVisible(bounds, visibleRect)) {
                animateToBounds(bounds, visibleRect)
            }
        }
    }

    fun findPolygon(tag: String): Polygon? {
        return polygonsByTag[tag]
    }

    private fun moveCameraToBounds(bounds: LatLngBounds) {
        googleMap.uiSettings.setAllGesturesEnabled(false)

        // 100 pixels of padding around the bounds, animated over 800 ms.
        val update = CameraUpdateFactory.newLatLngBounds(bounds, 100)
        googleMap.animateCamera(update, 800, object : GoogleMap.CancelableCallback {
            override fun onFinish() {
                googleMap.uiSettings.setAllGesturesEnabled(true)
            }

            override fun onCancel() {
                googleMap.uiSettings.setAllGesturesEnabled(true)
            }
        })
    }

    /**
     * Fügt die Polygone der übergebenen [MapOverlay]s hinzu.
     */
    suspend fun addPolygons(mapItems: Iterable<MapOverlay<*>>) = withContext(Dispatchers.Main) {
        mapItems.forEach { mapItem ->
            addPolygonsForItem(mapItem)
        }
    }

    suspend fun addPolygonsForItem(mapItem: MapOverlay<*>): Unit = withContext(Dispatchers.Main) {
        val polygons = polygonsByItem[mapItem]
        // A known item is never added twice; the listener is only told again.
        if (polygons != null) {
            polygonListener?.let { listener ->
                polygons.forEach { polygon ->
                    listener(mapItem, polygon, true)
                }
            }
        } else {
            addPolygonsToMap(mapItem)
        }
    }

    suspend fun removePolygons(mapItems: Iterable<MapOverlay<*>>) = withContext(Dispatchers.Main) {
        mapItems.forEach { mapItem ->
            removePolygonsForItem(mapItem)
        }
    }

    suspend fun removePolygonsForItem(mapItem: MapOverlay<*>) = withContext(Dispatchers.Main) {
        // An unknown item removes nothing, but removeListener still fires.
        polygonsByItem.remove(mapItem)?.forEach { polygon ->
            polygonsByTag.remove(polygon.tag)
            polygon.remove()
        }
        removeListener?.invoke(mapItem)
    }
}
