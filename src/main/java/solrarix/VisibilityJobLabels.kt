/*
 * Label step launched by scheduleVisibilityJob; forwards the active level and both hall
 * collections unchanged to handleLabelVisibilities.
 */
package solrarix

import app.taltetra.HallFeature
import app.taltetra.LevelFeature

internal suspend fun GMSolraRixFragment.visibilityJobLabels(
    activeLayer: LevelFeature,
    overlaySpots: List<HallFeature>,
    originalOverlay: Set<HallFeature>
) {
    handleLabelVisibilities(activeLayer, overlaySpots, originalOverlay)
}
