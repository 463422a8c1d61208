/*
 * Derives the screen's loading flag and item list from its content; Empty content gives false and
 * an empty list.
 */
package uimodel

/** The state of the notification inbox screen. */
data class NotificationListUiState(
    val hasUnreadNotifications: Boolean = false,
    val content: NotificationListContent = NotificationListContent.Empty,
) {
    val isLoading: Boolean
        get() = (content as? NotificationListContent.Content)?.isLoading ?: false

    val notifications: List<NotificationItem>
        get() = (content as? NotificationListContent.Content)?.items.orEmpty()
}
