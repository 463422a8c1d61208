/*
 * Immutable snapshot of the item picker screen: loading flag, picked ids, items matching the
 * current query, and pending dialog messages.
 */
package app.itempicker

import app.dialog.DialogComponent
import app.dialog.MessageQueue
import de.elmenex.messeapp.core.presentation.itempicker.model.PickableItem
import java.util.Queue
import queue.QueueFactory

data class PickItemListState(
    val isLoading: Boolean = false,
    val pickedItemIds: List<String> = emptyList(),
    val queriedItems: List<PickableItem> = emptyList(),
    override val stateMessageQueue: Queue<DialogComponent> = QueueFactory.newQueue(),
) : MessageQueue
