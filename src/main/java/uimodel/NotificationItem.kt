package uimodel

import de.elmenex.messeapp.core.tools.LinkType

/** One notification of the inbox as the list shows it; a click opens the linked entity. */
data class NotificationItem(
    val notificationId: String,
    val entityId: String?,
    val entityType: LinkType,
    val notificationText: String,
    val timeAgo: String,
    val isRead: Boolean,
)
