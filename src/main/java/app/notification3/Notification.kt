/*
 * Immutable notification record: text, a Long timestamp, read and pending flags, and a nullable
 * entity reference.
 */
package app.notification3

import de.elmenex.messeapp.core.business.domain.model.EntityType

data class Notification(
    val id: String,
    val notificationText: String,
    val notificationTimestamp: Long,
    val isRead: Boolean,
    val pending: Boolean,
    val entityType: EntityType?,
    val organizationId: String?,
    val entityId: String?,
)
