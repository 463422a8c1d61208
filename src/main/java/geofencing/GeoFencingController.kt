/*
 * Keeps the latest geofences, region change and user location from the manager in three state
 * holders and merges them into one observable state. handleEvent starts the collections on demand,
 * mapping three marker types to the three manager streams, and does nothing while the feature
 * setting is off. A collector started at construction passes each non-null geofence value first to
 * the notification chain and then to background report work.
 */
package geofencing

import android.util.Log
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import app.model.GeoFencingData
import app.model.GeoLocationData
import app.model.GeoRegionData
import app.geofence.NotificationChain
import app.geofence.NotificationSettings
import ui.stability.GeoFenceEventData
import ui.stability.GeoFenceState
import ui.stability.StabilityMarker

@Singleton
class GeoFencingController @Inject constructor(
    private val isGeoFenceFeatureEnabled: NotificationSettings,
    private val geoFencingManager: GeoFencingManager,
    private val notificationChain: NotificationChain,
    private val coroutineScope: CoroutineScope,
    private val dispatcher: CoroutineDispatcher,
    private val reportConversionWorkerEnqueuer: ReportConversionEnqueuer
) {

    companion object

    /**
     * These start as null so the combined state can emit before any source delivers. A StateFlow
     * drops a value equal to its current one, so repeated equal values cause no downstream work.
     */
    private val userLocationState: MutableStateFlow<GeoLocationData?> = MutableStateFlow(value = null)
    private val geoFencingDataState: MutableStateFlow<GeoFencingData?> = MutableStateFlow(value = null)
    private val regionUpdatesState: MutableStateFlow<GeoRegionData?> = MutableStateFlow(value = null)
    private val geoFenceEvents = Channel<GeoFenceEventData>(Channel.BUFFERED)
    val geoFenceEventsFlow: Flow<GeoFenceEventData> = geoFenceEvents.receiveAsFlow()

    /**
     * Each call launches a new collection on the shared scope and does not keep the returned Job,
     * so repeated events run collections side by side that write the same field.
     */
    private fun handleGeoFencesRequested(): Job =
        geoFencingManager
            .observeGeofences()
            .onEach { geoFencingDataState.value = it }
            .flowOn(dispatcher)
            .launchIn(coroutineScope)

    private fun handleRegionUpdatesRequested(): Job =
        geoFencingManager
            .observeRegionChanges()
            .onEach { regionUpdatesState.value = it }
            .flowOn(dispatcher)
            .launchIn(coroutineScope)

    /**
     * catch sits above onEach, so it handles only failures of the location stream itself: the
     * location resets to null and this collection ends.
     */
    private fun handleUserLocationRequested(): Job =
        geoFencingManager
            .observeUserLocation()
            .catch { userLocationState.value = null }
            .onEach { userLocationState.value = it }
            .flowOn(dispatcher)
            .launchIn(coroutineScope)

    /**
     * Declared after the three fields so they exist when combine runs. It holds GeoFenceState()
     * until the first combination and keeps its upstream alive 5 s after the last subscriber
     * leaves.
     */
    val state: StateFlow<GeoFenceState> = combine(
        userLocationState,
        geoFencingDataState,
        regionUpdatesState
    ) { userLocation, geoFencingData, regionUpdates ->
        GeoFenceState(userLocation, geoFencingData, regionUpdates)
    }.stateIn(coroutineScope, SharingStarted.WhileSubscribed(5000), GeoFenceState())

    init {
        // Runs once per distinct non-null geofence value. If notificationChain throws, the report
        // is not enqueued for that value.
        geoFencingDataState
            .filterNotNull()
            .onEach { geoFencingData ->
                notificationChain(geoFencingData)
                reportConversionWorkerEnqueuer.enqueueReportConversion(geoFencingData = geoFencingData)
                    .also { Log.d("GEOFENCE_TEST", "Finished notificationChain") }
            }
            .flowOn(dispatcher)
            .launchIn(coroutineScope)
    }

    fun handleEvent(event: StabilityMarker) {
        // Only gather new GeoFence data if the feature is enabled
        if (!isGeoFenceFeatureEnabled.isEnabled) return

        when(event) {
            is StabilityMarker.ErrorState -> handleGeoFencesRequested()
            is StabilityMarker.LoadingState -> handleRegionUpdatesRequested()
            is StabilityMarker.NoneState -> handleUserLocationRequested()
            else -> {}
        }
    }
}
