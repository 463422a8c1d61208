/*
 * Pairs a button label with the callback it runs.
 */
package app.dialog

import de.elmenex.messeapp.core.tools.AppUtils

data class Action(
    val buttonText: String,
    val onAction: () -> Unit,
) {

    companion object {
        /**
         * A null onAction becomes an empty lambda, so onAction is never null.
         */
        fun create(buttonTextResId: Int, onAction: (() -> Unit)? = null) =
            Action(AppUtils.resString2(buttonTextResId), onAction ?: {})
    }
}
