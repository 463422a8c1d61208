/*
 * Stores a geofence notification configuration through NotificationApi for the currently selected
 * topic. publishGeoFence collects the topic id, the app device number and the stored user id. It
 * wraps them with the text and client id into NotificationTemplateUsageData and returns the Either
 * from saveGeoFenceNotificationConfig unchanged.
 */
package app.notification

import app.match.MatchRestClient
import app.match.UserProfileStore
import app.model.Either
import app.model.NotificationTemplateUsageData
import app.notifications.NotificationApi
import de.elmenex.messeapp.core.TopicManager
import javax.inject.Inject

class GeoFenceTopicSender @Inject constructor(
    private val geoFenceRepository: NotificationApi,
    private val topicManager: TopicManager,
    private val userProfileHelper: UserProfileStore,
    private val backendCommunicator: MatchRestClient,
) {

    suspend fun publishGeoFence(
        geoFenceId: String,
        notificationClientId: String,
        text: String,
    ): Either<Any, Unit> {
        // The topic comes from ensureSelectedTopic and is used here only by its id.
        val topic = topicManager.ensureSelectedTopic().topicId
        // A missing device record or a non-numeric id gives 0.
        val appDeviceNumber = backendCommunicator.appDeviceData?.id?.toIntOrNull() ?: 0
        // userId stays null when no profile is stored, and the config is still sent with a null
        // user.
        val userId = userProfileHelper.getStoredProfile()?.id

        // The topic id and the geofence id are passed by position, in that order.
        return geoFenceRepository.saveGeoFenceNotificationConfig(
            topic,
            geoFenceId,
            NotificationTemplateUsageData(
                appDeviceId = appDeviceNumber,
                userId = userId,
                text = text,
                notificationClientId = notificationClientId,
            )
        )
    }
}
