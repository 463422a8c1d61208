package app.taltetra

import com.google.android.gms.maps.model.LatLng

/**
 * A marker to draw on the plan: its tag, where, in which drawing order, and how opaque.
 */
abstract class MapElement(
    val tag: MarkerId,
    val position: LatLng,
    val zIndex: Float,
    var alpha: Double,
)
