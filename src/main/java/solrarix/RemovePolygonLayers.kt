/*
 * Removes polygons for the level features themselves, not for items on them.
 */
package solrarix

internal class RemovePolygonLayers(
  private val fragment: GMSolraRixFragment,
  private val levels: List<app.taltetra.LevelFeature>,
) {
  suspend fun run() {
    fragment.polygonManager.removePolygons(levels)
  }
}
