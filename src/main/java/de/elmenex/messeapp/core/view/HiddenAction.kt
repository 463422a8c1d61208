package de.elmenex.messeapp.core.view

import android.view.View

/**
 * Runs the action only when the state becomes hidden; a null action does nothing.
 */
fun HiddenAction(action: Runnable?): (View, Int) -> Unit = { _, newState ->
    // 5: hidden state
    if (newState == 5) {
        action?.run()
    }
}
