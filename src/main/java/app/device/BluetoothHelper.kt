/*
 * Resolves the device Bluetooth adapter once, at construction, from the system BluetoothManager.
 */
package app.device

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.pm.PackageManager
import javax.inject.Inject

class BluetoothHelper @Inject constructor(private val context: Context) {

    /**
     * The as? cast yields null when the service is missing or of another type, which also leaves
     * adapter null.
     */
    private val manager: BluetoothManager? = context.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager
    /**
     * This is null if Bluetooth is not supported on the device
     */
    val adapter: BluetoothAdapter? = if (isBluetoothSupported() && manager != null) manager.adapter else null

    private fun isBluetoothSupported(): Boolean {
        return context.packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH)
    }
}
