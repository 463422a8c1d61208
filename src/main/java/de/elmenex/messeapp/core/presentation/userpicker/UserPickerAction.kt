package de.elmenex.messeapp.core.presentation.userpicker

/**
 * Actions the user picker handles: loading users or the next page for optional filter text, and
 * toggling one user by id.
 */
sealed class UserPickerAction {
    data class LoadUsers(val filter: String?) : UserPickerAction()
    data class NextPage(val filter: String?) : UserPickerAction()
    data class ToggleUser(val userId: String) : UserPickerAction()
}
