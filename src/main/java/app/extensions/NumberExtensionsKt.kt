/*
 * Converts between dp and pixels through AppUtils and formats numbers as hex, truncating floats to
 * Int first.
 */
package app.extensions

import de.elmenex.messeapp.core.tools.AppUtils

fun Int.dpToPx() = toFloat().dpToPx()

fun Float.dpToPx() = AppUtils.dpToPx(this)

fun intToPx(dp: Int): Int = dp.dpToPx()

@JvmName("intToPxOf")
fun Int.intToPx(): Int = dpToPx()

fun Float.pxToDp() = AppUtils.pxToSp(this)

fun Int?.orZero() = this ?: 0

fun Float.toHex() = toInt().toHex()

fun Int.toHex(): String = Integer.toHexString(this)
