/*
 * Coroutine block that brings one venue's icon markers on the map in line with the IconMarker
 * entries in its tags. It removes stale markers, adds missing ones and returns the same venue.
 */
package solrarix

import app.taltetra.IconMarker
import app.taltetra.VenueInfo
import kotlinx.coroutines.CoroutineScope

internal class MarkerDiffUpdate(
    private val markerManager: MapMarkerManager,
    private val markerState: VenueInfo,
) : suspend CoroutineScope.() -> @JvmSuppressWildcards VenueInfo {
    override suspend fun invoke(scope: CoroutineScope): VenueInfo {
        // Sync the icon markers on the map with the ones the venue currently wants
        val existingPins = markerManager.markersFor(markerState).filterIsInstance<IconMarker>()
        val wantedPins = markerState.tags.filterIsInstance<IconMarker>()
        // List minus set keeps the left side's order. For example, existing [A, B] and wanted [B,
        // C] give toRemove [A] and toAdd [C], and B stays untouched.
        val toRemove = existingPins - wantedPins.toSet()
        val toAdd = wantedPins - existingPins.toSet()
        markerManager.removeMarkers(markerState, toRemove)
        markerManager.addMarkers(markerState, toAdd)
        return markerState
    }
}
