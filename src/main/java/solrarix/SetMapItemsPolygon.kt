package solrarix

import app.taltetra.LevelFeature

internal suspend fun GMSolraRixFragment.setMapItemsPolygon(activeLayer: LevelFeature) {
    // Passes the level itself rather than features looked up in solraRixData.
    polygonManager.addPolygonsForItem(activeLayer)
}
