/*
 * Immutable snapshot of the user picker screen: loading and more-data flags, chosen users, queried
 * items and a queue of pending dialogs. Each message override just forwards to MessageQueue's
 * default behaviour.
 */
package de.elmenex.messeapp.core.presentation.userpicker

import android.content.Context
import de.elmenex.messeapp.core.business.domain.model.appsync.User
import app.dialog.DataState
import app.dialog.DialogComponent
import app.dialog.MessageQueue
import queue.QueueFactory
import java.util.Queue

/**
 * A copy() of this data class passes along the same queue instance, whereas a state built with the
 * defaults gets a new one from QueueFactory.
 */
data class PickUserListState(
    val isLoading: Boolean = false,
    val hasMoreData: Boolean = false,
    val selectedUsers: List<User> = emptyList(),
    val queriedUsers: List<UserPickerItem> = emptyList(),
    override val stateMessageQueue: Queue<DialogComponent> = QueueFactory.newQueue()
) : MessageQueue {

    override fun handleDataStateMessage(
        stateMessage: DataState.Message?,
        messageBuilder: (DialogComponent.Builder, DataState.Message) -> DialogComponent.Builder
    ) {
        super.handleDataStateMessage(stateMessage, messageBuilder)
    }

    override fun appendStateMessage(messageBuilder: (DialogComponent.Builder) -> DialogComponent.Builder) {
        super.appendStateMessage(messageBuilder)
    }

    override fun handleDataStateDialog(stateMessage: DataState.Message?) {
        super.handleDataStateDialog(stateMessage)
    }

    override fun flush(context: Context) {
        super.flush(context)
    }
}
