/*
 * Holds back each geofence trigger for a wait period per id, then runs a chain that refreshes
 * configs, finds a notification template, applies outbound filters and sends a notification.
 * invoke passes each triggered geofence to handleModerationTime, which keeps at most one pending
 * Job per id in moderationJobs. After the delay, the later steps run only if the inbound chain
 * loads a Right. A missing template is logged, and any Left result is returned unchanged instead
 * of sending.
 */
package app.geofence

import app.di3.DateGenerator
import app.listener.ResultListener
import app.model.Either
import app.model.NotificationConfig
import app.model.GeoFenceData
import app.model.GeoFencingData
import app.model.mapRight
import app.notifications.NotificationTemplateSource
import app.notifications2.NotificationChannelFactory
import app.repository.ItemFetcher
import app.suggest.SuggestionSource
import de.elmenex.messeapp.core.AbstractAppSettings
import de.elmenex.messeapp.core.StringIds
import de.elmenex.messeapp.core.tools.AppUtils
import geofence.report.MessageEvent
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import notifications2.SendNotification

/**
 * As a singleton, every call to invoke shares the same moderationJobs map, so triggers from
 * separate calls cancel each other's waits.
 */
@Singleton
class NotificationChain @Inject constructor(
    private val inboundFilterChain: ResultSource,
    private val outboundFilterChain: LoaderFactory,
    private val relevanceRepository: NotificationTemplateSource,
    private val geoFencingDataToNotificationDataMapper: NotificationChannelFactory,
    private val sendNotification: SendNotification,
    private val calculateGeofenceRelevance: ItemFetcher,
    private val updateGeoFenceNotificationConfigs: UpdateGeoFenceNotificationConfigs,
    private val appSettings: AbstractAppSettings,
    private val addPossibleConversion: SuggestionSource,
    private val stateMachineLogger: ResultListener,
    private val dateProvider: DateGenerator
) {

    /**
     * Maps a geofence id to its pending wait job. An entry is removed either by the job itself
     * when it ends or by a repeat trigger that cancels it.
     */
    private val moderationJobs: ConcurrentHashMap<String, Job> =
        ConcurrentHashMap<String, Job>()

    private suspend fun handleIsThereARelevantConfigForGivenId(geoFenceData: GeoFenceData): Either<Any, Unit> =
        when (val result = relevanceRepository.getNotificationTemplate(geoFenceData.id)) {
            is Either.Left -> {
                // Logs the id that has no template before the Left is returned.
                stateMachineLogger.onResult(
                    MessageEvent.Relevance(
                        message = AppUtils.resFormat(StringIds.no_relevant_config_for_id, geoFenceData.id),
                        date = dateProvider.generate()
                    )
                )
                // The Left is passed through, so no outbound filtering or sending happens for this
                // id.
                result
            }
            is Either.Right -> handleOutboundFilterChain(result.value.config, geoFenceData)
        }

    private suspend fun handleModerationTime(geoFenceData: GeoFenceData, geoFencingData: GeoFencingData) {
        // a new trigger while a job is pending cancels that job
        if (moderationJobs.containsKey(geoFenceData.id)) {
            // A repeat trigger cancels the pending wait. For example, with pollDelayMs at 5000,
            // triggers at 0 s and 1 s for one id send nothing.
            moderationJobs[geoFenceData.id]?.cancel()
            moderationJobs.remove(geoFenceData.id)
            // No new wait starts here, so a third trigger for that id begins a fresh wait.
            return
        }

        // The job uses the caller's context, so it runs as a child of the caller's Job and is
        // cancelled along with it.
        val job: Job? = CoroutineScope(currentCoroutineContext()).launch {
            // wait for the moderation time
            delay(appSettings.pollDelayMs)

            // The block runs only when the inbound load yields a Right; on a Left, the job just
            // removes its entry.
            inboundFilterChain.load().mapRight {
                // update the geofence notification configs
                updateGeoFenceNotificationConfigs.invoke()

                // calculate the relevance of the triggered geofences
                calculateGeofenceRelevance.fetchItems(geoFencingData.triggeredGeoFences)

                // start the relevance check for this geofence
                handleIsThereARelevantConfigForGivenId(geoFenceData)
            }

            // moderation time ended, delete job
            moderationJobs.remove(geoFenceData.id)
        }

        // Registers the job so a later trigger for the same id can find and cancel it.
        job?.let { moderationJobs[geoFenceData.id] = it }
    }

    private suspend fun handleOutboundFilterChain(config: NotificationConfig, geoFenceData: GeoFenceData): Either<Any, Unit> =
        when (val result = outboundFilterChain.createSource(
            geoFenceData.id,
            config
        )) {
            // rejected by the outbound filters, nothing is sent
            is Either.Left -> result
            is Either.Right -> {
                // The channel is built only after the outbound filters accept the config.
                val notificationChannel = geoFencingDataToNotificationDataMapper.createChannel(config)
                sendNotification.send(
                    notificationData = notificationChannel,
                    notificationConfig = config
                )
                // Runs after sending, and its result becomes this method's result.
                addPossibleConversion.fetchSuggestions(config)
            }
        }

    suspend operator fun invoke(geoFencingData: GeoFencingData) {
        // Each new id waits pollDelayMs in its own job, a child of the caller's coroutine. invoke
        // returns without waiting, so a later trigger for a pending id can still cancel it.
        geoFencingData.triggeredGeoFences.toList().forEach { geoFenceResult ->
            handleModerationTime(geoFenceResult, geoFencingData)
        }
    }

}
