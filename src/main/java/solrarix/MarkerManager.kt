package solrarix

import app.taltetra.IconMarker
import app.taltetra.MapElement
import app.taltetra.TextMarker
import app.taltetra.VenueInfo
import com.google.android.gms.maps.GoogleMap
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.ui.IconGenerator
import de.elmenex.messeapp.core.AppGlobals
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Draws the markers of the plan's venues (halls, stands, POIs): one map marker per element of a
 * venue's tags, tagged with the element's MarkerId. Text markers are drawn as a rendered label,
 * icon markers with their icon. Hidden markers stay on the map, invisible.
 */
class MarkerManager @AssistedInject constructor(
    @Assisted private val googleMap: GoogleMap
) {
    @dagger.assisted.AssistedFactory
    interface Factory {
        fun create(googleMap: GoogleMap): MarkerManager
    }

    private val markersByVenue = mutableMapOf<VenueInfo, MutableMap<MapElement, Marker>>()

    private val textIconGenerator by lazy { IconGenerator(AppGlobals.context) }

    /**
     * Shows the markers of the venues, adding those not on the map yet; onMarker runs for each
     * shown marker.
     */
    suspend fun showMarkers(venues: Iterable<VenueInfo>, onMarker: (Marker) -> Unit) =
        withContext(Dispatchers.Main) {
            venues.forEach { venue ->
                markersFor(venue).values.forEach { marker ->
                    marker.isVisible = true
                    onMarker(marker)
                }
            }
        }

    suspend fun hideMarkers(venues: Iterable<VenueInfo>) = withContext(Dispatchers.Main) {
        venues.forEach { hideMarker(it) }
    }

    fun hideMarker(venue: VenueInfo) {
        markersByVenue[venue]?.values?.forEach { it.isVisible = false }
    }

    /**
     * Brings a venue's markers in line with its current tags: markers of elements no longer
     * tagged are removed, new elements get a marker. Venues never shown are left alone.
     */
    suspend fun refreshMarkers(venues: Iterable<VenueInfo>) = withContext(Dispatchers.Main) {
        venues.forEach { venue ->
            val markers = markersByVenue[venue] ?: return@forEach
            val wanted = venue.tags
            val visible = markers.values.any { it.isVisible }
            markers.keys.filter { it !in wanted }.forEach { markers.remove(it)?.remove() }
            wanted.filter { it !in markers }.forEach { element ->
                addMarker(element)?.let {
                    it.isVisible = visible
                    markers[element] = it
                }
            }
        }
    }

    private fun markersFor(venue: VenueInfo): MutableMap<MapElement, Marker> =
        markersByVenue.getOrPut(venue) {
            val markers = LinkedHashMap<MapElement, Marker>()
            venue.tags.forEach { element -> addMarker(element)?.let { markers[element] = it } }
            markers
        }

    private fun addMarker(element: MapElement): Marker? {
        val options = MarkerOptions()
            .position(element.position)
            .zIndex(element.zIndex)
            .alpha(element.alpha.toFloat())
            .anchor(0.5f, 0.5f)
        when (element) {
            is TextMarker -> options.icon(BitmapDescriptorFactory.fromBitmap(textIconGenerator.makeIcon(element.text)))
            is IconMarker -> {
                element.mapIcon.descriptor?.let { options.icon(it) }
                options.title(element.label)
            }
        }
        return googleMap.addMarker(options)?.apply { tag = element.tag }
    }
}
