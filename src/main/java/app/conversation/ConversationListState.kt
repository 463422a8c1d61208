package app.conversation


import app.dialog.DialogComponent
import app.dialog.MessageQueue
import app.dialog.UniqueSortedSet
import de.elmenex.messeapp.core.business.domain.model.appsync.Conversation
import queue.QueueFactory
import java.util.Queue

/**
 * Snapshot of the list state, where a non-null nextToken means more pages remain. Dialog messages
 * are queued for flush.
 */
data class ConversationListState(
    val isLoading: Boolean = false,
    val nextToken: String? = null,
    val conversations: UniqueSortedSet<Conversation> = UniqueSortedSet(naturalOrder()),
    override val stateMessageQueue: Queue<DialogComponent> = QueueFactory.newQueue()
) : MessageQueue
