package geofencing2

import de.elmenex.messeapp.core.solrarix.geofencing.data.model.GeofenceNotificationConfigResponse
import io.realm.RealmList
import javax.inject.Inject
import app.notify.LocalNotificationConfig

class RemoteToLocalNotificationConfigMapper @Inject constructor(
    private val notificationConfigToRelatedIdsMapper: Selector
) {
    suspend fun map(model: GeofenceNotificationConfigResponse): LocalNotificationConfig? {
        // A null or blank id returns early, before the selector mapper is called.
        if (model.id.isNullOrBlank()) {
            return null
        }
        val localModel = LocalNotificationConfig()
        val exhibitorIdsList = RealmList<String>()
        exhibitorIdsList.addAll(notificationConfigToRelatedIdsMapper.map(model))
        localModel.setDescriptionValue(model.id)
        localModel.setExhibitorId(model.selector?.toString())
        localModel.setRecipients(exhibitorIdsList)
        // Null organizationId, entityId and text are stored as empty strings. Selector and
        // entityType may still be stored as null.
        localModel.setRealmIdValue(model.organizationId ?: "")
        localModel.setPushToken(model.entityType?.lowercase())
        localModel.setDescription(model.entityId ?: "")
        localModel.setLanguageCode(model.text ?: "")
        return localModel
    }
}
