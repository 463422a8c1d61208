/*
 * Forwards each sheet state change to an optional lambda and ignores slide progress.
 */
package de.elmenex.messeapp.core.view

import android.view.View

class StateCallback(private val callback: ((View, Int) -> Unit)?) : AnchorSheetBehavior.Callback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        callback?.invoke(bottomSheet, newState)
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {

    }
}
