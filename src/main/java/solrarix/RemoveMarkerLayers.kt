/*
 * Removes markers, then polygons, of all halls on the given levels, taken from the fragment's
 * parsed data.
 */
package solrarix

internal class RemoveMarkerLayers(
  private val fragment: GMSolraRixFragment,
  private val levels: List<app.taltetra.LevelFeature>,
) {
  suspend fun run() {
    fragment.mapMarkerManager.removeMarkers(fragment.solraRixData.getHallsByLevel().getByLevels(levels))
    fragment.polygonManager.removePolygons(fragment.solraRixData.getHallsByLevel().getByLevels(levels))
  }
}
