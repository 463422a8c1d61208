package de.elmenex.messeapp.core.notification.model

import uimodel.NotificationItem

/** What the notification inbox screen asks its view model to do. */
sealed class NotificationListEvent {
    object InitialLoad : NotificationListEvent()
    object MarkAllAsRead : NotificationListEvent()
    data class ItemClick(val item: NotificationItem) : NotificationListEvent()
}
