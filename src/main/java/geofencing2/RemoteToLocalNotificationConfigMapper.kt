/*
 * Converts a remote geofence notification config response into a LocalNotificationConfig, or
 * returns null when the response has no usable id. The related ids come from the injected
 * Selector.
 */
package geofencing2

import de.elmenex.messeapp.core.solrarix.geofencing.data.model.GeofenceNotificationConfigResponse
import io.realm.RealmList
import javax.inject.Inject
import app.notify.LocalNotificationConfig

class RemoteToLocalNotificationConfigMapper @Inject constructor(
    private val notificationConfigToRelatedIdsMapper: Selector
) {
    suspend fun map(model: GeofenceNotificationConfigResponse): LocalNotificationConfig? {
        // A null or blank id returns before the Selector is called, so no partial record is built.
        if (model.id.isNullOrBlank()) {
            return null
        }
        val localModel = LocalNotificationConfig()
        val relatedIdsList = RealmList<String>()
        relatedIdsList.addAll(notificationConfigToRelatedIdsMapper.map(model))
        localModel.realmId = model.id
        localModel.selector = model.selector?.toString()
        localModel.relatedIds = relatedIdsList
        // Missing organization id, entity id and text become empty strings. A missing selector or
        // entity type stays null. Entity type is lowercased, so "Hall" becomes "hall".
        localModel.organizationId = model.organizationId ?: ""
        localModel.entityType = model.entityType?.lowercase()
        localModel.entityId = model.entityId ?: ""
        localModel.text = model.text ?: ""
        return localModel
    }
}
