/*
 * Lays out badges added through its add methods in rows, moving to a new row when the next badge
 * would run past the available width. Each add method builds one child view: icon and image badges
 * are fixed squares of badgeSize, while text badges wrap their content and are at least badgeSize
 * tall. Bordered badges get a rounded GradientDrawable from background. onMeasure and onLayout
 * walk the children in the same order with the same wrap rule and spacing, so the measured size
 * matches where the children are placed; both skip gone children.
 */
package de.elmenex.messeapp.core.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import coil.load

/**
 * A row of small badges (icons, texts, images) that wraps onto further lines when it is full.
 */
class BadgesLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ViewGroup(context, attrs) {

    /**
     * Gap in pixels between badges on a row and between rows; 4dp is converted once, at
     * construction.
     */
    private val spacing = dp(4)
    private val badgeSize = dp(20)

    /**
     * Converts dp to pixels by the display density and truncates the result; for example, 20dp at
     * density 2.0 gives 40 pixels.
     */
    private fun dp(value: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), resources.displayMetrics).toInt()

    private fun background(@ColorInt borderColor: Int, @ColorInt fillColor: Int): GradientDrawable =
        GradientDrawable().apply {
            // A corner radius of half the badge size fully rounds the ends of a badge that is
            // badgeSize tall; the border is 1dp wide.
            cornerRadius = badgeSize / 2f
            setColor(fillColor)
            setStroke(dp(1), borderColor)
        }

    /**
     * minHeight keeps text badges at least as tall as icon badges, so rows line up. A null
     * textColor keeps the default text colour.
     */
    private fun textView(text: CharSequence?, @ColorInt textColor: Int?): TextView = TextView(context).apply {
        this.text = text
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
        gravity = Gravity.CENTER_VERTICAL
        setPadding(dp(6), 0, dp(6), 0)
        minHeight = badgeSize
        textColor?.let { setTextColor(it) }
    }

    /** An icon on a round background. */
    fun addIconBadge(@DrawableRes iconRes: Int, @ColorInt borderColor: Int, @ColorInt fillColor: Int) {
        val icon = ImageView(context)
        icon.setImageResource(iconRes)
        icon.background = background(borderColor, fillColor)
        val padding = dp(3)
        icon.setPadding(padding, padding, padding, padding)
        // A fixed square; the 3dp padding on each side leaves the icon 14dp across inside the 20dp
        // badge.
        addView(icon, LayoutParams(badgeSize, badgeSize))
    }

    /** A text in [textColor] on a rounded background with [borderColor] and [fillColor] (0 = transparent). */
    fun addBadge(text: String?, @ColorInt textColor: Int, @ColorInt borderColor: Int, @ColorInt fillColor: Int) {
        // Same result as the four-argument addTextBadge; both names give a bordered text badge.
        addTextBadge(text, textColor, borderColor, fillColor)
    }

    fun addBadge(@StringRes textRes: Int, @ColorInt textColor: Int, @ColorInt borderColor: Int, @ColorInt fillColor: Int) {
        // The string resource is resolved first; an unknown id makes getString throw.
        addBadge(context.getString(textRes), textColor, borderColor, fillColor)
    }

    /** A plain text in [color]. */
    fun addTextBadge(text: String?, @ColorInt color: Int) {
        addView(textView(text, color), LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    /** A text in [textColor] on a rounded background with [borderColor] and [fillColor]. */
    fun addTextBadge(text: String?, @ColorInt textColor: Int, @ColorInt borderColor: Int, @ColorInt fillColor: Int) {
        val badge = textView(text, textColor)
        badge.background = background(borderColor, fillColor)
        addView(badge, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    /** An image loaded from [imageUrl] on a rounded background with [borderColor] and [fillColor]. */
    fun addImageBadge(imageUrl: String?, @ColorInt borderColor: Int, @ColorInt fillColor: Int) {
        // Coil loads the image asynchronously. The view is added at once at its fixed badge size,
        // so the row does not resize when the image arrives.
        val image = ImageView(context).apply { load(imageUrl) }
        image.background = background(borderColor, fillColor)
        val padding = dp(2)
        image.setPadding(padding, padding, padding, padding)
        addView(image, LayoutParams(badgeSize, badgeSize))
    }

    /** A text resource in [color]. */
    fun addLabelBadge(@StringRes textRes: Int, @ColorInt color: Int) {
        addTextBadge(context.getString(textRes), color)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // An UNSPECIFIED width means there is no limit, so nothing wraps. Otherwise the row width
        // is the spec size minus the horizontal padding.
        val maxWidth = MeasureSpec.getSize(widthMeasureSpec).let {
            if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) Int.MAX_VALUE else it
        } - paddingLeft - paddingRight
        var lineWidth = 0
        var lineHeight = 0
        var totalHeight = 0
        var widest = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            // A row wraps only when it already holds a badge, so a badge wider than maxWidth still
            // gets a row of its own. Example: with maxWidth 100, spacing 8 and badges 40 wide,
            // lineWidth is 96 after two badges, and 96 + 40 > 100 moves the third badge down.
            if (lineWidth > 0 && lineWidth + child.measuredWidth > maxWidth) {
                totalHeight += lineHeight + spacing
                lineWidth = 0
                lineHeight = 0
            }
            // lineWidth carries a trailing spacing after each badge; the next comparison therefore
            // counts the gap before the new badge.
            lineWidth += child.measuredWidth + spacing
            lineHeight = maxOf(lineHeight, child.measuredHeight)
            // widest drops the trailing gap: two 40-wide badges give a lineWidth of 96 but a row
            // 88 wide.
            widest = maxOf(widest, lineWidth - spacing)
        }
        // Adds the last row, which has no spacing below it; with no visible children the height
        // stays 0 plus padding.
        totalHeight += lineHeight
        // resolveSize takes the spec size for EXACTLY, caps the wanted size at an AT_MOST limit,
        // and keeps it as is for UNSPECIFIED.
        setMeasuredDimension(
            resolveSize(widest + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(totalHeight + paddingTop + paddingBottom, heightMeasureSpec),
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Right edge in this view's own coordinates; children are placed relative to this view, so
        // l and t are not added to their positions.
        val maxRight = r - l - paddingRight
        var x = paddingLeft
        var y = paddingTop
        var lineHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            // Same wrap rule as onMeasure: x > paddingLeft means the row already holds a badge.
            if (x > paddingLeft && x + child.measuredWidth > maxRight) {
                x = paddingLeft
                y += lineHeight + spacing
                lineHeight = 0
            }
            // Children keep their measured size and are aligned to the top of their row; shorter
            // badges are not centred vertically.
            child.layout(x, y, x + child.measuredWidth, y + child.measuredHeight)
            x += child.measuredWidth + spacing
            lineHeight = maxOf(lineHeight, child.measuredHeight)
        }
    }
}
