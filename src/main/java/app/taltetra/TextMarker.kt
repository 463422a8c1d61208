package app.taltetra

import com.google.android.gms.maps.model.LatLng

/**
 * Map element that draws text; alpha defaults to 0.0 unless given.
 */
class TextMarker(
    mapMarkerTag: MarkerId,
    /**
     * the text to display on the map
     */
    val text: String,
    /**
     * Where to set the Marker on the map
     */
    position: LatLng,
    /**
     * set the order of the icons on the map, which is drawn first, and which is on top
     */
    zIndex: Float,
    alpha: Double = 0.0,
) : MapElement(mapMarkerTag, position, zIndex, alpha)
