package de.elmenex.messeapp.core.fragments.permission.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.permission.contract.PermissionHandlingEvent
import app.permission3.ViewModelEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

/**
 * Shared by the pages of a permission flow (activity scope): knows whether the permission of the
 * current page was granted and tells the flow to move to the next page.
 */
class PermissionHandlingViewModel : ViewModel() {

    private val events = MutableSharedFlow<ViewModelEvent>()

    /** Events for the flow, e.g. that the next page is due. */
    val eventFlow: SharedFlow<ViewModelEvent> = events

    private var granted = false

    /** Whether the rationale of the current page was already shown. */
    var isRationaleShown = false
        private set

    fun isGranted(): Boolean = granted

    fun onEvent(event: PermissionHandlingEvent) {
        when (event) {
            is PermissionHandlingEvent.Initialized -> {
                granted = false
                isRationaleShown = false
                requestNext()
            }
            is PermissionHandlingEvent.RationaleChecked -> isRationaleShown = event.visible
            is PermissionHandlingEvent.Granted -> {
                granted = true
                requestNext()
            }
            is PermissionHandlingEvent.AcceptClicked -> requestNext()
        }
    }

    private fun requestNext() {
        viewModelScope.launch { events.emit(ViewModelEvent.NextRequested) }
    }
}
