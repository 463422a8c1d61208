/*
 * Classifies sensor angles into four orientations with hysteresis. Each orientation has a default
 * band bounded at 45, 135, 225 and 315 degrees. The current orientation widens its own band by 15
 * degrees on each side, so small wobbles near a border don't flip it. The callback fires only when
 * the classified orientation actually changes, and currentOrientation holds the last value that
 * was reported.
 */
package de.elmenex.messeapp.core.tools

import android.content.Context
import android.view.OrientationEventListener

class DeviceOrientationListener(
    context: Context,
    samplingPeriod: Int,
    listener: (orientation: Orientation) -> Unit
) : OrientationEventListener(context, samplingPeriod) {

    enum class Orientation {
        REVERSED_LANDSCAPE,
        LANDSCAPE,
        PORTRAIT,
        REVERSED_PORTRAIT
    }

    private val listener = listener

    /**
     * Null until the first known angle arrives, so the first reading always triggers the callback.
     */
    var currentOrientation: Orientation? = null
        private set

    override fun onOrientationChanged(angle: Int) {
        // The platform reports this value when the device lies flat and no angle can be
        // determined.
        if (angle == ORIENTATION_UNKNOWN) {
            return
        }
        // Raster angles to subareas guarding against small movements at the border.
        var reverseLandscapeStart = 45
        var reverseLandscapeEnd = 135
        var reversePortraitEnd = 225
        var landscapeEnd = 315
        when (currentOrientation) {
            Orientation.REVERSED_LANDSCAPE -> {
                // While in reversed landscape, that band grows to 30..150, so an angle of 140
                // stays reversed landscape instead of switching to reversed portrait.
                reverseLandscapeStart = 30
                reverseLandscapeEnd = 150
            }
            Orientation.LANDSCAPE -> {
                reversePortraitEnd = 210
                landscapeEnd = 330
            }
            Orientation.PORTRAIT -> {
                // While in portrait, an angle of 50 stays portrait because reversed landscape now
                // starts only at 60.
                reverseLandscapeStart = 60
                landscapeEnd = 300
            }
            Orientation.REVERSED_PORTRAIT -> {
                reverseLandscapeEnd = 120
                reversePortraitEnd = 240
            }
            null -> {}
        }
        // The ranges are inclusive and tested in order, so a border angle goes to the earlier
        // band. With no current orientation, 135 gives REVERSED_LANDSCAPE, while 340 and 10 fall
        // through to PORTRAIT.
        val orientation = when (angle) {
            in reverseLandscapeStart..reverseLandscapeEnd -> Orientation.REVERSED_LANDSCAPE
            in reverseLandscapeEnd..reversePortraitEnd -> Orientation.REVERSED_PORTRAIT
            in reversePortraitEnd..landscapeEnd -> Orientation.LANDSCAPE
            else -> Orientation.PORTRAIT
        }
        if (orientation != currentOrientation) {
            currentOrientation = orientation
            listener(orientation)
        }
    }
}
