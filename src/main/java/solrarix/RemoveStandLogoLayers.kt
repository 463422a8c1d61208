/*
 * For each given level, removes the stands' markers, polygons and logos through three managers;
 * stands are looked up again for each removal.
 */
package solrarix

internal class RemoveStandLogoLayers(
  private val fragment: GMSolraRixFragment,
  private val levels: List<app.taltetra.LevelFeature>,
) {
  suspend fun run() {
    for (lvl in levels) {
      fragment.mapMarkerManager.removeMarkers(fragment.solraRixData.getStands().itemsOnLevel(lvl))
      fragment.polygonManager.removePolygons(fragment.solraRixData.getStands().itemsOnLevel(lvl))
      fragment.standLogoManager.removeLogos(fragment.solraRixData.getStands().itemsOnLevel(lvl))
    }
  }
}
