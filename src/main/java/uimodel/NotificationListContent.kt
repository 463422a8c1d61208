package uimodel

/** The inbox list: nothing to show, or the notifications (isLoading while unread ones are synced). */
sealed class NotificationListContent {
    object Empty : NotificationListContent()
    data class Content(val items: List<NotificationItem>, val isLoading: Boolean) : NotificationListContent()
}
