/*
 * Draws notifications as a lazy column of tappable rows, each showing the text and the relative
 * time, with a divider after each row. The caller supplies the list and handles every event.
 */
package notification.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import de.elmenex.messeapp.core.notification.model.NotificationListEvent
import uimodel.NotificationItem

/**
 * The inbox rows, newest first as given; unread ones in bold. A tap is sent as ItemClick.
 */
@Composable
fun NotificationList(
    notifications: List<NotificationItem>,
    onEvent: (NotificationListEvent) -> Unit,
) {
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        // Keying by notificationId keeps each row's state with its item when the list changes, and
        // two items with the same id would make LazyColumn throw. In the row, clickable comes
        // before padding, so the padded area also takes taps.
        items(notifications, key = { it.notificationId }) { item ->
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onEvent(NotificationListEvent.ItemClick(item)) }
                    .padding(horizontal = 16.dp, vertical = 12.dp)
            ) {
                // Only the weight depends on isRead; the style stays body1.
                Text(
                    text = item.notificationText,
                    style = MaterialTheme.typography.body1,
                    fontWeight = if (item.isRead) FontWeight.Normal else FontWeight.Bold
                )
                Text(text = item.timeAgo, style = MaterialTheme.typography.caption)
            }
            // A divider follows every row, the last one included.
            Divider()
        }
    }
}
