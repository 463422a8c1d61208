package de.elmenex.messeapp.core.presentation.locationpicker

import app.dialog.DialogComponent
import app.dialog.MessageQueue
import de.elmenex.messeapp.core.business.domain.model.appsync.Location
import queue.QueueFactory
import java.util.Queue

/**
 * The location picker's list; [result] is the picked location, which ends the picker.
 * copy() keeps the same stateMessageQueue instance.
 */
data class LocationPickerState(
    val isLoading: Boolean = false,
    val items: List<LocationPickerItem> = emptyList(),
    val result: Location? = null,
    override val stateMessageQueue: Queue<DialogComponent> = QueueFactory.newQueue()
) : MessageQueue
