/*
 * Reports whether coarse or fine location is not granted to the given context. It returns true if
 * either is missing, so it yields false only when both are granted.
 */
package app.permission4

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import javax.inject.Inject

class ForegroundLocationCheck
@Inject
constructor() {
    fun hasMissingLocationPermission(context: Context): Boolean {
        val requiredPermissions =
            listOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
            )
        return requiredPermissions.any {
            ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED
        }
    }
}
