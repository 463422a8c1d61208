package de.elmenex.messeapp.core.selfiecam

import de.elmenex.messeapp.core.AppGlobals

/**
 * Configuration of the selfie camera.
 */
object CameraConfigHolder {
    /** Name of the picture album the selfies are saved to: the app's name. */
    @JvmStatic
    fun getConfigString(): String {
        val context = AppGlobals.context
        return context.applicationInfo.loadLabel(context.packageManager).toString()
    }
}
