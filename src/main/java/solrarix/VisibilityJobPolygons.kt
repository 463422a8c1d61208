/*
 * Polygon step launched by scheduleVisibilityJob; hands the level and both hall collections
 * unchanged to handlePolygonVisibilities.
 */
package solrarix

import app.taltetra.HallFeature
import app.taltetra.LevelFeature

internal suspend fun GMSolraRixFragment.visibilityJobPolygons(
    activeLayer: LevelFeature,
    overlaySpots: List<HallFeature>,
    originalOverlay: Set<HallFeature>
) {
    handlePolygonVisibilities(activeLayer, overlaySpots, originalOverlay)
}
