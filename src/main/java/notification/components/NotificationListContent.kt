/*
 * Shows the notification list screen, driven by the view model's uiState flow. On first
 * composition it sends InitialLoad once. While uiState.isLoading is true, a centered spinner
 * replaces the list; otherwise the notifications are shown, and their events go to the view model.
 */
package notification.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import de.elmenex.messeapp.core.notification.model.NotificationListEvent
import de.elmenex.messeapp.core.notification.viewmodel.NotificationListViewModel

@Composable
fun NotificationListContent(viewModel: NotificationListViewModel) {
    val uiState by viewModel.uiState.collectAsState()

    // Keyed on Unit, so the load runs once each time this enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.onEvent(NotificationListEvent.InitialLoad)
    }

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        if (uiState.isLoading) {
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center),
                color = MaterialTheme.colors.primary,
                strokeWidth = 2.dp
            )
        } else {
            NotificationList(
                uiState.notifications,
                viewModel::onEvent
            )
        }
    }
}
