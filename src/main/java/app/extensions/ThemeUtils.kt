/*
 * Resolves a theme attribute, following references, and returns its raw data value.
 */
package app.extensions

import android.content.Context
import android.util.TypedValue

fun Context.resolveThemeAttr(attrId: Int): Int {
    val typedValue = TypedValue()
    theme.resolveAttribute(attrId, typedValue, true)
    return typedValue.data
}
