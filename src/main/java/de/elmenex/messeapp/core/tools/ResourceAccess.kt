package de.elmenex.messeapp.core.tools

import android.content.SharedPreferences
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes

// The app's resources and preferences, read through AppUtils' application context.

fun resString(@StringRes resId: Int): String = AppUtils.resString2(resId)

fun resQuantityString(@PluralsRes resId: Int, quantity: Int): String = AppUtils.resQuantityString(resId, quantity)

fun resDimensionPx(@DimenRes resId: Int): Int = AppUtils.resDimensionPx(resId)

@ColorInt
fun resColor(@ColorRes resId: Int): Int = AppUtils.resColor(resId)

fun resDrawable(@DrawableRes resId: Int): Drawable? = AppUtils.resDrawable(resId)

fun dpToPx(dp: Float): Int = AppUtils.dpToPx(dp)

fun preferences(): SharedPreferences = AppUtils.getPreferences()

/** The color as "#RRGGBB"; the alpha is dropped. */
fun colorToHex(@ColorInt color: Int): String = String.format("#%06X", 0xFFFFFF and color)

/** The non-null parts joined by the separator; null parts leave no separator behind. */
fun joinNonNull(separator: String, vararg parts: String?): String = parts.filterNotNull().joinToString(separator)
