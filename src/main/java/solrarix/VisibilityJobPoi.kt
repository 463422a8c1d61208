/*
 * POI step launched by scheduleVisibilityJob; it needs only the active level.
 */
package solrarix

import app.taltetra.LevelFeature

internal suspend fun GMSolraRixFragment.visibilityJobPoi(activeLayer: LevelFeature) {
    handlePoiVisibilities(activeLayer)
}
