/*
 * These are events the coordinator's screens send up to the view model. DismissDialog,
 * SettingsAllowed, ShowMore and ShowSnackbar match PermissionCoordinatorEffect by name and fields.
 * UpdateItemEvent and UpdateTypeEvent have no effect of the same name and carry the permission
 * type, the item one also whether it can be cancelled.
 */
package app.permission3

import androidx.annotation.StringRes
import de.elmenex.messeapp.core.fragments.permission.model.PermissionType

/**
 * What the screens of the permission coordinator report to its view model.
 */
sealed class CoordinatorEvent {
    object DismissDialogEvent : CoordinatorEvent()

    object SettingsAllowedEvent : CoordinatorEvent()

    object ShowMoreEvent : CoordinatorEvent()

    /**
     * As a data class it compares onAction by reference, so two events with equal texts but
     * separate lambdas are not equal.
     */
    data class ShowSnackbarEvent(
        @StringRes val messageRes: Int,
        @StringRes val actionRes: Int,
        val onAction: () -> Unit,
    ) : CoordinatorEvent()

    data class UpdateItemEvent(val permissionType: PermissionType, val cancelable: Boolean) : CoordinatorEvent()

    data class UpdateTypeEvent(val permissionType: PermissionType) : CoordinatorEvent()
}
