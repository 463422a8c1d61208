/*
 * Adds polygons for the active level's openings; removeLayers takes the same set off again.
 */
package solrarix

import app.taltetra.LevelFeature

internal suspend fun GMSolraRixFragment.setMapItemsLabels(activeLayer: LevelFeature) {
    val openings = solraRixData.openings.openingsFor(activeLayer)
    polygonManager.addPolygons(openings)
}
