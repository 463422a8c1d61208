/*
 * Removes the opening polygons of every listed level, the same set that setMapItemsLabels adds; an
 * empty list changes nothing.
 */
package solrarix

import app.taltetra.LevelFeature

internal suspend fun GMSolraRixFragment.removeLayers(levels: List<LevelFeature>) {
    for (level in levels) {
        val openings = solraRixData.openings.openingsFor(level)
        this.polygonManager.removePolygons(openings)
    }
}
