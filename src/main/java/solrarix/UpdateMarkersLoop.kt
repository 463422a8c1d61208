/*
 * Coroutine block that walks the venues in order and runs a MarkerDiffUpdate for each one on the
 * main dispatcher, so marker changes happen on the main thread.
 */
package solrarix

import app.taltetra.VenueInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class UpdateMarkersLoop(
    private val venues: Iterable<VenueInfo>,
    private val markerManager: MapMarkerManager,
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        for (venue in venues) {
            // Each withContext call suspends until that venue's diff has finished, so venues are
            // handled strictly one after another.
            withContext(Dispatchers.Main, MarkerDiffUpdate(markerManager, venue))
        }
    }
}
