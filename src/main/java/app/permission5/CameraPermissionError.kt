/*
 * Holds string resource ids for a permission error, with a default title.
 */
package app.permission5

import androidx.annotation.StringRes
import de.elmenex.messeapp.core.StringIds

data class CameraPermissionError(
    @StringRes val title: Int = StringIds.permissionErrorTitle,
    @StringRes val message: Int
)
