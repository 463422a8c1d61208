package app.permission3

import androidx.annotation.StringRes

/**
 * One-off effects the permission coordinator's view model sends to its dialog.
 */
sealed class PermissionCoordinatorEffect {
    object DismissDialogEffect : PermissionCoordinatorEffect()

    object SettingsAllowedEffect : PermissionCoordinatorEffect()

    object ShowMoreEffect : PermissionCoordinatorEffect()

    data class ShowSnackbarEffect(
        @StringRes val message: Int,
        @StringRes val actionLabel: Int,
        val action: () -> Unit,
    ) : PermissionCoordinatorEffect()
}
