/*
 * Removes unit polygons level by level; an empty level list removes nothing.
 */
package solrarix

internal class RemoveOverlayLayers(
  private val fragment: GMSolraRixFragment,
  private val levels: List<app.taltetra.LevelFeature>,
) {
  suspend fun run() {
    for (lvl in levels) {
      fragment.polygonManager.removePolygons(fragment.solraRixData.getUnits().itemsOnLevel(lvl))
    }
  }
}
