/*
 * Text-marker step launched by scheduleVisibilityJob; passes the level and both hall collections
 * straight through to handleTextMarkerVisibilitiesFor.
 */
package solrarix

import app.taltetra.HallFeature
import app.taltetra.LevelFeature

internal suspend fun GMSolraRixFragment.visibilityJobMarkers(
    activeLayer: LevelFeature,
    overlaySpots: List<HallFeature>,
    originalOverlay: Set<HallFeature>
) {
    handleTextMarkerVisibilitiesFor(activeLayer, overlaySpots, originalOverlay)
}
