package app.mapping

import app.links.toTypeName
import app.notification3.Notification2
import app.notify.LocalNotification
import javax.inject.Inject

class EntityMapper @Inject constructor() {
    /**
     * Builds a new LocalNotification on every call and fills it field by field from origin.
     */
    fun map(origin: Notification2) = LocalNotification().also { mapped ->
        mapped.realmIdValue = origin.notificationId
        mapped.title = origin.organizationId
        mapped.notificationTextValue = origin.notificationText
        mapped.triggerTime = origin.notificationTimestamp
        mapped.isScheduled = origin.isPending
        mapped.isEnabled = origin.isRead
        // A null entityType stays null here, because the safe call skips toTypeName.
        mapped.exhibitorId = origin.entityType?.toTypeName()
        mapped.description = origin.entityId
    }
}
