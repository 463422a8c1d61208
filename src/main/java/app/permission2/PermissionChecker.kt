/*
 * Answers whether the app may use a feature by combining runtime permission checks with device
 * state. isGranted sends Bluetooth and notifications to special checks. Every other PermissionType
 * is turned into a list of manifest permissions from RequiredPermissions, and all of them must be
 * granted. The API level decides which question is asked. Background location counts only when
 * Android10Check reports isAndroid10OrLater, and POST_NOTIFICATIONS counts from API 33. For
 * Bluetooth, below API 31 the adapter must be switched on, and from API 31 the Bluetooth
 * permissions must be granted.
 */
package app.permission2

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import app.device.BluetoothHelper
import app.device.NotificationHelper
import app.permission4.Android10Check
import app.permission4.RequiredPermissions
import de.elmenex.messeapp.core.fragments.permission.model.PermissionType
import javax.inject.Inject

class PermissionChecker @Inject constructor(
    private val bluetoothAdapterProvider: BluetoothHelper,
    private val notificationManagerProvider: NotificationHelper,
    private val getPermissions: RequiredPermissions,
    private val isBackgroundLocationAllowed: Android10Check
) {
    /**
     * An empty list counts as granted, because all returns true when there are no elements.
     */
    private fun areAllGranted(context: Context, permissions: List<String>): Boolean {
        return permissions.all { isPermissionGranted(context, it) }
    }

    fun isGranted(context: Context, permissionType: PermissionType): Boolean {
        return when (permissionType) {
            PermissionType.BLUETOOTH -> isBluetoothEnabled(context)
            // Uses the helper's areNotificationsEnabled, not the POST_NOTIFICATIONS grant, which
            // needsNotificationPermission checks instead.
            PermissionType.NOTIFICATION -> notificationManagerProvider.areNotificationsEnabled()
            else -> {
                val permissions = getPermissions.getRequiredPermissions(context, permissionType)
                areAllGranted(context, permissions)
            }
        }
    }

    fun needsBackgroundLocation(context: Context): Boolean {
        return isBackgroundLocationAllowed.isAndroid10OrLater() && !isPermissionGranted(
            context,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION
        )
    }

    /**
     * Below API 31 this returns null when the helper has no adapter. From API 31 it is never null
     * and reflects missing Bluetooth permissions, not the adapter's on/off state.
     */
    fun isBluetoothDisabled(context: Context): Boolean? {
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            bluetoothAdapterProvider.adapter?.let { !it.isEnabled }
        } else {
            !areAllGranted(context, getPermissions.getRequiredPermissions(context, PermissionType.BLUETOOTH))
        }
    }

    fun isBluetoothEnabled(context: Context): Boolean {
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            // A missing adapter counts as false here, whereas isBluetoothDisabled returns null in
            // that case.
            bluetoothAdapterProvider.adapter?.isEnabled ?: false
        } else {
            areAllGranted(context, getPermissions.getRequiredPermissions(context, PermissionType.BLUETOOTH))
        }
    }

    fun isPermissionGranted(context: Context, permission: String) =
            ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    fun needsNotificationPermission(context: Context): Boolean {
        // Below API 33 this is always false, because no runtime grant is required there.
        return ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) and
                !isPermissionGranted(context, Manifest.permission.POST_NOTIFICATIONS))
    }
}
