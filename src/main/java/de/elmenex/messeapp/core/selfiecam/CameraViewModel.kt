/*
 * Turns camera permission events into one-time results for observers of uiEvents. Each event
 * launches a coroutine in the view model scope that sends a result into a buffered channel. A
 * denial carries an error mapped from its permission type.
 */
package de.elmenex.messeapp.core.selfiecam

import androidx.lifecycle.viewModelScope
import de.elmenex.messeapp.core.fragments.permission.model.PermissionType
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import mapper.PermissionTypeToCameraPermissionErrorMapper
import app.permission5.PermissionEvent
import app.permission5.PermissionResult
import app.viewmodel.BaseViewModel

class CameraViewModel @Inject constructor(
    private val permissionErrorMapper: PermissionTypeToCameraPermissionErrorMapper
) : BaseViewModel<PermissionEvent>() {

    /**
     * The buffer lets sends go ahead before anyone collects, and receiveAsFlow hands each result
     * to only one collector.
     */
    private val eventChannel = Channel<PermissionResult>(Channel.BUFFERED)
    val uiEvents = eventChannel.receiveAsFlow()

    override fun onEvent(event: PermissionEvent) {
        when (event) {
            PermissionEvent.OnPermissionGranted -> handlePermissionsRequested()
            is PermissionEvent.OnPermissionDenied -> handleOnPermissionDenied(event.permissionType)
        }
    }

    private fun handleOnPermissionDenied(permissionType: PermissionType) = viewModelScope.launch {
        eventChannel.send(PermissionResult.PermissionDenied(permissionErrorMapper.map(permissionType)))
    }

    private fun handlePermissionsRequested() = viewModelScope.launch {
        eventChannel.send(PermissionResult.PermissionGranted)
    }
}
