/*
 * Connects the remote geofence API and the local item store behind NotificationApi. Saving a
 * config and reporting a conversion go straight to the remote service. Fetching a page of configs
 * also mirrors it locally: live configs are mapped and saved, and ids of deleted ones are passed
 * to the store, both concurrently. The page then becomes pagination data.
 */
package app.conversion

import app.data2.ItemStore
import app.geofence2.GeofenceRepository
import app.model.Either
import app.model.NotificationPaginationData
import app.model.NotificationTemplateUsageData
import app.model.mapRight
import app.notifications.NotificationApi
import de.elmenex.messeapp.core.solrarix.geofencing.data.model.GeofenceNotificationConfigResponse
import geofence.report.toReportRequest
import geofencing2.RemoteToLocalNotificationConfigMapper
import geofencing2.SelectorMapperHolder
import geofencing2.UuidHolder
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

class GeoFenceRepositoryImpl @Inject constructor(
    private val apiService: GeofenceRepository,
    private val localService: ItemStore,
    private val localToDomainNotificationConfigMapper: SelectorMapperHolder,
    private val domainToLocalTriggeredGeoFenceMapper: UuidHolder,
    private val remoteToLocalNotificationConfigMapper: RemoteToLocalNotificationConfigMapper,
) : NotificationApi {

    override suspend fun saveGeoFenceNotificationConfig(
        eventId: String,
        locationId: String,
        data: NotificationTemplateUsageData
    ): Either<Any, Unit> {
        // The template usage data becomes a report request, and the remote Either result is
        // returned as is, with nothing written locally.
        val reportRequest = data.toReportRequest()
        return apiService.createNotificationInstance(eventId, locationId, reportRequest)
    }

    override suspend fun updateGeoFenceNotificationConfigs(
        eventId: String?,
        locationId: String,
        page: Int
    ): Either<Any, NotificationPaginationData> {

        return apiService.getNotificationConfigs(eventId, locationId, page).mapRight {
            val notificationConfigs = it.geofenceNotificationConfigs
            // Entries with deleted == true go to the delete list, and any other value counts as
            // live, so a config whose deleted is null is saved. A null config list gives two empty
            // lists.
            val deletedNotifications = notificationConfigs?.filter { it.deleted == true } ?: emptyList()
            val nonDeletedNotifications =  notificationConfigs?.filter { it.deleted != true } ?: emptyList()
            // The local sync finishes before the page is converted, since it suspends inside the
            // mapRight block.
            syncWithLocalSource(nonDeletedNotifications, deletedNotifications)
            it.toPaginationData(page = page)
        }
    }

    private suspend fun syncWithLocalSource(
        notificationConfigsList:List<GeofenceNotificationConfigResponse>,
        deletedNotificationConfigsList: List<GeofenceNotificationConfigResponse>
    ): List<Unit> {
        // coroutineScope waits for both children; if either throws, the other is cancelled and the
        // exception reaches the caller.
        return coroutineScope {
            val saveResult = async<Unit> {
                // Configs that the mapper maps to null are dropped before saveItems.
                notificationConfigsList.mapNotNull { configResponse ->
                    remoteToLocalNotificationConfigMapper.map(configResponse)
                }.also { notificationConfigs ->
                    localService.saveItems(notificationConfigs)
                }
            }
            val deleteWork = async<Unit> {
                // Configs without an id are skipped.
                deletedNotificationConfigsList.mapNotNull { configResponse ->
                    configResponse.id
                }.also { notificationsConfigsIds ->
                    localService.saveIds(notificationsConfigsIds)
                }
            }
            awaitAll(saveResult, deleteWork)
        }
    }

    override suspend fun reportNotificationTemplateConversion(
        eventId: String,
        locationId: String
    ): Either<Any, Unit> {
        return apiService.reportTemplateConversion(eventId, locationId)
    }
}
