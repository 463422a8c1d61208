package app.extensions

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * Opens the system settings page of this app, where a permission the user denied for good can
 * still be granted.
 */
object AppSettingsOpener {
    fun open(activity: Activity?) {
        // Without an activity there is nothing to start the settings from.
        activity ?: return
        activity.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        )
    }
}
