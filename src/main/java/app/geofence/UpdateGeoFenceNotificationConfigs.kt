/*
 * Fetches geofence notification configs page by page for the selected topic, starting from the
 * stored last-update time. invoke requests page 0, then paginateCalls recurses while hasNext
 * holds, and on the final page saves the latest non-blank updatedAt. Any Left response stops the
 * chain and is returned unchanged.
 */
package app.geofence

import app.extensions.hasText
import app.model.Either
import app.model.NotificationPaginationData
import app.model.right
import app.notifications.NotificationApi
import de.elmenex.messeapp.core.TopicManager
import de.elmenex.messeapp.core.tools.SettingsStore
import de.elmenex.messeapp.core.tools.SettingsStore.SettingKey.LAST_GEOFENCE_UPDATE_TIME
import javax.inject.Inject

class UpdateGeoFenceNotificationConfigs @Inject constructor(
    private val geoFenceRepository: NotificationApi,
    private val keyValueStorage: SettingsStore,
    private val topicManager: TopicManager
) {
    /**
     * Holds the latest non-blank updatedAt seen, not a topic id, and keeps it between invocations
     * on this instance.
     */
    private var lastTopicId: String? = null
    /**
     * A blank stored value reads as null, so the first request then passes null as the timestamp.
     */
    private val lastUpdateTime: String?
        get() = keyValueStorage.get(LAST_GEOFENCE_UPDATE_TIME, "")?.takeIf { it.hasText }

    // Follows the pages until none is left, then stores the last non-blank update time
    private suspend fun paginateCalls(
        item: NotificationPaginationData,
        topicId: String
    ): Either<Any, NotificationPaginationData> {
        if (item.updatedAt.isBlank().not()) lastTopicId = item.updatedAt
        return if (!item.hasNext) {
            keyValueStorage.put(LAST_GEOFENCE_UPDATE_TIME, lastTopicId)
            item.right()
        } else {
            // Each later page is requested with the current page's own updatedAt and nextPage.
            when (val response = geoFenceRepository.updateGeoFenceNotificationConfigs(
                item.updatedAt,
                topicId,
                item.nextPage
            )) {
                is Either.Left -> response
                is Either.Right -> paginateCalls(response.value, topicId)
            }
        }
    }

    suspend operator fun invoke(): Either<Any, NotificationPaginationData> {
        val lastTimeStamp = lastUpdateTime
        val topicId = topicManager.ensureSelectedTopic().topicId
        val firstResponse = geoFenceRepository.updateGeoFenceNotificationConfigs(
            lastTimeStamp, topicId, 0
        )
        return when (firstResponse) {
            is Either.Left -> firstResponse
            is Either.Right -> paginateCalls(firstResponse.value, topicId)
        }
    }
}
