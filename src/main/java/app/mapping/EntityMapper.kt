/*
 * Copies a Notification into a new LocalNotification field by field. Dependency injection can
 * supply it wherever that conversion is needed.
 */
package app.mapping

import app.links.toTypeName
import app.notification3.Notification
import app.notify.LocalNotification
import javax.inject.Inject

class EntityMapper @Inject constructor() {
    /**
     * Each call builds a fresh LocalNotification. The origin's id goes into realmId, and the other
     * fields keep their names.
     */
    fun map(origin: Notification) = LocalNotification().also { mapped ->
        mapped.realmId = origin.id
        mapped.organizationId = origin.organizationId
        mapped.notificationText = origin.notificationText
        mapped.notificationTimestamp = origin.notificationTimestamp
        mapped.pending = origin.pending
        mapped.isRead = origin.isRead
        // A null entityType stays null, because toTypeName is called only on a non-null type.
        mapped.entityType = origin.entityType?.toTypeName()
        mapped.entityId = origin.entityId
    }
}
