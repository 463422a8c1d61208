/*
 * Holds the immutable chat screen state that the fragment renders: loading and sending flags, a
 * consumable failed-send flag, next token, sorted messages, last attempted text, and a dialog
 * queue.
 */
package app.chat

import app.dialog.ConsumableValue
import app.dialog.DialogComponent
import app.dialog.MessageQueue
import de.elmenex.messeapp.core.business.domain.model.appsync.Message
import queue.QueueFactory
import java.util.Queue
import java.util.SortedSet

data class ChatState(
    val isLoading: Boolean = false,
    val isSendingMessage: Boolean = false,
    val isFailedSendingMessage: ConsumableValue<Boolean>? = null,
    val nextToken: String? = null,
    val messages: SortedSet<Message> = sortedSetOf(),
    val lastTriedMessageContent: String? = null,
    override val stateMessageQueue: Queue<DialogComponent> = QueueFactory.newQueue()
) : MessageQueue
