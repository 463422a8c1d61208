package app.taltetra

import com.google.android.gms.maps.model.LatLng

/**
 * Map element showing a MapIcon with an optional label. There is no label by default, and alpha
 * defaults to 0.0.
 */
class IconMarker(
    mapMarkerTag: MarkerId,
    /**
     * the icon to display on the map as type MapIcon
     */
    val mapIcon: MapIcon,
    /**
     * Where to set the Marker on the map
     */
    position: LatLng,
    /**
     * set the order of the icons on the map, which is drawn first, and which is on top
     */
    zIndex: Float,
    /**
     * the text next to the marker icon
     */
    val label: String? = null,
    alpha: Double = 0.0,
) : MapElement(mapMarkerTag, position, zIndex, alpha)
