/*
 * Immutable state of the profile edit page: loading and validation flags, fields per group, the
 * profile being edited and pending dialogs.
 */
package app.editprofile

import app.dialog.DialogComponent
import app.dialog.MessageQueue
import de.elmenex.messeapp.core.match.data.UserProfile
import queue.QueueFactory
import java.util.Queue

/**
 * copy() keeps the same stateMessageQueue, so all copies share one queue; a new queue is made only
 * when none is passed.
 */
data class EditUserProfilePageState(
    val isLoading: Boolean = false,
    val showInvalidInput: Boolean = false,
    val fieldStatus: Map<FieldGroup, List<ProfileField>>,
    val savePressed: Boolean = false,
    val userProfile: UserProfile,
    override val stateMessageQueue: Queue<DialogComponent> = QueueFactory.newQueue(),
) : MessageQueue
