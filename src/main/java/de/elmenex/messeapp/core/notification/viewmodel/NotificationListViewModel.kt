package de.elmenex.messeapp.core.notification.viewmodel

import androidx.lifecycle.viewModelScope
import app.notification.NotificationDeleter
import app.notification.NotificationListObserver
import app.notification.NotificationSyncer
import app.notification.UnreadCountObserver
import app.viewmodel.BaseViewModel
import de.elmenex.messeapp.core.tools.LinkHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import uimodel.NotificationItem
import uimodel.NotificationListContent
import de.elmenex.messeapp.core.notification.model.NotificationListEvent
import uimodel.NotificationListUiState
import notifications.NotificationItemMapper
import javax.inject.Inject

class NotificationListViewModel @Inject constructor(
    private val actionHandler: LinkHandler,
    private val observeNotifications: NotificationListObserver,
    private val notificationItemUiMapper: NotificationItemMapper,
    private val markAllNotificationsAsRead: NotificationSyncer,
    private val markNotificationAsRead: NotificationDeleter,
    private val observeUnreadNotificationCount: UnreadCountObserver
) : BaseViewModel<NotificationListEvent>() {

    /**
     * Starting empty makes the state show Empty until the first list arrives.
     */
    private val notifications = MutableStateFlow<List<NotificationItem>>(emptyList())
    private val hasUnread = MutableStateFlow(true)
    private val isLoading = MutableStateFlow(false)

    /**
     * Emits NotificationListUiState() until all three flows have produced a value, and stops
     * collecting them 5 seconds after the last subscriber leaves. An empty list yields Empty,
     * which ignores isLoading.
     */
    val uiState: StateFlow<NotificationListUiState> = combine(notifications, hasUnread, isLoading) { nt, hu, il ->
        NotificationListUiState(
            hasUnreadNotifications = hu,
            content = if (nt.isEmpty()) NotificationListContent.Empty else NotificationListContent.Content(nt, il)
        )
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), NotificationListUiState())

    override fun onEvent(event: NotificationListEvent) {
        when (event) {
            is NotificationListEvent.MarkAllAsRead -> handleMarkAllAsReadClicked()
            is NotificationListEvent.InitialLoad -> handleOnInitialNotificationLoad()
            is NotificationListEvent.ItemClick -> handleOnNotificationItemClick(event.item)
        }
    }

    private fun handleMarkAllAsReadClicked() = viewModelScope.launch {
        markAllNotificationsAsRead.loadNotifications()
    }

    private fun handleOnInitialNotificationLoad() = viewModelScope.launch {

        // Reset on every load; it stays true only until the first list emission.
        isLoading.value = true

        // Both collectors run in this event's coroutine until viewModelScope is cancelled, so each
        // InitialLoad event adds another pair of collectors.
        observeNotifications.getNotificationList()
            .map {
                // descending by timestamp
                it.sortedWith { a, b -> compareValues(b.notificationTimestamp, a.notificationTimestamp) }
                    .map(notificationItemUiMapper::map)
            }
            .onEach {
                notifications.value = it
                isLoading.value = false
            }
            .launchIn(this)

        observeUnreadNotificationCount.getUnreadCount()
            .onEach {
                hasUnread.value = it != 0
            }
            .launchIn(this)
    }

    private fun handleOnNotificationItemClick(item: NotificationItem) = viewModelScope.launch {
        // Runs before the link is handled, so the item is removed even if navigation then leaves
        // the screen.
        markNotificationAsRead.deleteNotification(item.notificationId)
        actionHandler.handleLink(null, item.entityType, *listOfNotNull(item.entityId).toTypedArray())
    }
}
