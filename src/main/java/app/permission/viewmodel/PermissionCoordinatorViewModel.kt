/*
 * Turns coordinator events into either state or one-shot effects. Type and item events overwrite
 * two StateFlows that start as null and keep only the latest value. Dismiss, settings, show-more
 * and snackbar events are sent through a buffered channel exposed as a flow. Because the channel
 * is received as a flow, each effect reaches only one collector, and effects sent before anyone
 * collects wait in the buffer.
 */
package app.permission.viewmodel

import androidx.annotation.StringRes
import androidx.lifecycle.viewModelScope
import de.elmenex.messeapp.core.fragments.permission.model.PermissionCoordinatorItem
import de.elmenex.messeapp.core.fragments.permission.model.PermissionType
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.permission3.PermissionCoordinatorEffect as CoordinatorEffect
import app.permission3.CoordinatorEvent
import app.viewmodel.BaseViewModel
import javax.inject.Inject

class PermissionCoordinatorViewModel @Inject constructor() : BaseViewModel<CoordinatorEvent>() {

    /**
     * A full buffer makes send suspend instead of dropping, and onEvent cannot suspend, so each
     * effect handler launches a coroutine to send.
     */
    private val effectChannel = Channel<CoordinatorEffect>(Channel.BUFFERED)
    val effects = effectChannel.receiveAsFlow()

    private val itemState = MutableStateFlow<PermissionCoordinatorItem?>(null)
    val itemFlow = itemState.asStateFlow()

    private val typeState = MutableStateFlow<PermissionType?>(null)
    val typeFlow = typeState.asStateFlow()


    private fun updateType(permissionType: PermissionType) {
        typeState.value = permissionType
    }

    private fun updateItem(permissionType: PermissionType, cancellable: Boolean) {
        // A fresh item is built on each call, but the StateFlow still ignores it if it equals the
        // current value.
        itemState.value = PermissionCoordinatorItem(permissionType, cancellable)
    }


    /**
     * The effect branches only start a coroutine on viewModelScope, so a send not yet finished is
     * cancelled when that scope is cleared.
     */
    override fun onEvent(event: CoordinatorEvent) {
        when (event) {
            CoordinatorEvent.DismissDialogEvent -> handleDismissDialog()
            CoordinatorEvent.SettingsAllowedEvent -> handleOnSettingsAllowedClicked()
            CoordinatorEvent.ShowMoreEvent -> onShowMoreButtonClicked()
            is CoordinatorEvent.ShowSnackbarEvent -> showSnackbar(event.messageRes, event.actionRes, event.onAction)
            is CoordinatorEvent.UpdateItemEvent -> updateItem(event.permissionType, event.cancelable)
            is CoordinatorEvent.UpdateTypeEvent -> updateType(event.permissionType)
        }
    }

    private fun handleDismissDialog(): Job = viewModelScope.launch {
        effectChannel.send(CoordinatorEffect.DismissDialogEffect)
    }

    private fun handleOnSettingsAllowedClicked(): Job = viewModelScope.launch {
        effectChannel.send(CoordinatorEffect.SettingsAllowedEffect)
    }

    private fun onShowMoreButtonClicked(): Job = viewModelScope.launch {
        effectChannel.send(CoordinatorEffect.ShowMoreEffect)
    }

    /**
     * The effect carries the onAction lambda, so anything it captures stays reachable until the
     * effect is collected.
     */
    private fun showSnackbar(@StringRes messageRes: Int, @StringRes actionRes: Int, onAction: () -> Unit): Job = viewModelScope.launch {
        effectChannel.send(CoordinatorEffect.ShowSnackbarEffect(messageRes, actionRes, onAction))
    }
}
