/*
 * Starts four child coroutines in the receiver scope, one each for marker, POI, label and polygon
 * visibility on the active level. They run independently, and the function returns without waiting
 * for any of them.
 */
package solrarix

import app.taltetra.HallFeature
import app.taltetra.LevelFeature
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun CoroutineScope.scheduleVisibilityJob(
    fragment: GMSolraRixFragment,
    activeLayer: LevelFeature,
    spotBounds: List<HallFeature>,
    modifiedSpotBounds: Set<HallFeature>
) {
    launch {
        fragment.visibilityJobMarkers(activeLayer, spotBounds, modifiedSpotBounds)
    }
    launch {
        fragment.visibilityJobPoi(activeLayer)
    }
    launch {
        fragment.visibilityJobLabels(activeLayer, spotBounds, modifiedSpotBounds)
    }
    launch {
        fragment.visibilityJobPolygons(activeLayer, spotBounds, modifiedSpotBounds)
    }
}
