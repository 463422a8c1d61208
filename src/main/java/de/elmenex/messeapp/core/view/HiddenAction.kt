/*
 * Builds a state callback that runs the given action, if any, whenever the sheet becomes hidden.
 */
package de.elmenex.messeapp.core.view

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

fun HiddenAction(action: Runnable?): (View, Int) -> Unit = { _, newState ->
    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
        action?.run()
    }
}
