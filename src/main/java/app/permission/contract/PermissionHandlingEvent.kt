package app.permission.contract

/**
 * What a permission screen reports to its view model.
 */
sealed class PermissionHandlingEvent {
    /** The screen is set up; a granted permission moves on at once. */
    object Initialized : PermissionHandlingEvent()

    /** Whether the system's rationale was already visible when the screen checked it. */
    data class RationaleChecked(val visible: Boolean) : PermissionHandlingEvent()

    object Granted : PermissionHandlingEvent()

    object AcceptClicked : PermissionHandlingEvent()
}
