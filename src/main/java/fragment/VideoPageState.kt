/*
 * Video page UI state: a loading flag, the resolved access result and a queue of pending dialogs.
 */
package fragment

import app.dialog.DialogComponent
import app.dialog.MessageQueue
import queue.QueueFactory
import java.util.Queue

data class VideoPageState(
    val isLoading: Boolean = false,
    val accessStatus: VideoPageViewModel.AccessResult? = null,
    override val stateMessageQueue: Queue<DialogComponent> = QueueFactory.newQueue(),
) : MessageQueue
