/*
 * Adds the active level's hall polygons to the map through polygonManager.
 */
package solrarix

import app.taltetra.LevelFeature

internal suspend fun GMSolraRixFragment.setMapItemsMarkers(activeLayer: LevelFeature) {
    // adds objects
    polygonManager.addPolygons(solraRixData.halls.hallsFor(activeLayer))
}
