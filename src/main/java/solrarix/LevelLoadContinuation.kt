/*
 * Performs post-load setup on the fragment's shared state in a fixed order: parsed data is stored
 * first because the POI lookup, level selection and zoom threshold all read it.
 */
package solrarix

import com.google.android.gms.maps.GoogleMap.OnMapLoadedCallback

import com.google.android.gms.maps.GoogleMap
import kotlinx.coroutines.launch
import app.extensions.hide
import app.extensions.show

/** Runs once the map is ready: loads the hall plan data, shows the selected level and starts the delayed level load. */
internal class LevelLoadContinuation(
  private val googleMap: GoogleMap,
  private val callback: OnMapLoadedCallback,
  private val fragment: GMSolraRixFragment,
) {
  suspend fun run(scope: kotlinx.coroutines.CoroutineScope) {
    googleMap.setOnMapLoadedCallback(callback)
    // Without venue bounds, the current zoom becomes the minimum, so users cannot zoom out beyond
    // the starting view.
    if (!fragment.isVenueBoundsEnabledFor()) {
      googleMap.setMinZoomPreference(googleMap.cameraPosition.zoom)
    }
    val parser = fragment.solraRixDataManager
    fragment.setSolraRixData(parser.parseData())
    // An id missing from the parsed POIs opens no sheet.
    fragment.poiId?.let { id ->
      fragment.solraRixData.getPoisById()[id]?.let { fragment.showPoiSheetFor(it) }
    }

    fragment.setSelectedLevel(fragment.hallId())
    // Must follow setSelectedLevel, since it fits the halls of the newly selected level.
    fragment.setIconZoomThreshold(
      fragment.computeZoomToFitFor(googleMap, fragment.solraRixData.getHallsByLevel().getByLevel(fragment.selectedLevel))
    )

    fragment.viewBinding.progressOverlay.root.hide()
    fragment.mapFragment.view?.show()
    fragment.setHasOptionsMenu(true)
    fragment.applyLocationStateFor()
    fragment.updatePermissionButtonFor()
    fragment.maybeRequestLocationPermissionFor()
    fragment.initViewsFor()
    fragment.setLevelLoadJob(scope.launch { LevelLoadDelayed(fragment).run() })
  }
}
