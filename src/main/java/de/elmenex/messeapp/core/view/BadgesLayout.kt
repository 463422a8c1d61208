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

    private val spacing = dp(4)
    private val badgeSize = dp(20)

    private fun dp(value: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), resources.displayMetrics).toInt()

    private fun background(@ColorInt borderColor: Int, @ColorInt fillColor: Int): GradientDrawable =
        GradientDrawable().apply {
            cornerRadius = badgeSize / 2f
            setColor(fillColor)
            setStroke(dp(1), borderColor)
        }

    private fun countText(text: String?, count: Int): String? =
        if (count > 1) "${text.orEmpty()} $count".trim() else text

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
        addView(icon, LayoutParams(badgeSize, badgeSize))
    }

    /** A text, with an icon before it unless [iconRes] is 0. */
    fun addBadge(text: String?, @ColorInt borderColor: Int, @ColorInt fillColor: Int, @DrawableRes iconRes: Int) {
        val badge = LinearLayout(context)
        badge.orientation = LinearLayout.HORIZONTAL
        badge.gravity = Gravity.CENTER_VERTICAL
        badge.background = background(borderColor, fillColor)
        if (iconRes != 0) {
            badge.addView(ImageView(context).apply { setImageResource(iconRes) }, LinearLayout.LayoutParams(badgeSize, badgeSize))
        }
        badge.addView(textView(text, null))
        addView(badge, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun addBadge(@StringRes textRes: Int, @ColorInt borderColor: Int, @ColorInt fillColor: Int, @DrawableRes iconRes: Int) {
        addBadge(context.getString(textRes), borderColor, fillColor, iconRes)
    }

    /** A plain text in [color]. */
    fun addTextBadge(text: String?, @ColorInt color: Int) {
        addView(textView(text, color), LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    /** A text on a coloured background; a [count] above 1 follows the text. */
    fun addTextBadge(text: String?, @ColorInt textColor: Int, count: Int, @ColorInt backgroundColor: Int) {
        val badge = textView(countText(text, count), textColor)
        badge.background = background(backgroundColor, backgroundColor)
        addView(badge, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    /** An image loaded from [imageUrl] on a coloured background; a [count] above 1 follows it. */
    fun addImageBadge(imageUrl: String?, count: Int, @ColorInt backgroundColor: Int) {
        val badge = LinearLayout(context)
        badge.orientation = LinearLayout.HORIZONTAL
        badge.gravity = Gravity.CENTER_VERTICAL
        badge.background = background(backgroundColor, backgroundColor)
        badge.addView(ImageView(context).apply { load(imageUrl) }, LinearLayout.LayoutParams(badgeSize, badgeSize))
        if (count > 1) {
            badge.addView(textView(count.toString(), null))
        }
        addView(badge, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    /** A text resource in [color]. */
    fun addLabelBadge(@StringRes textRes: Int, @ColorInt color: Int) {
        addTextBadge(context.getString(textRes), color)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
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
            if (lineWidth > 0 && lineWidth + child.measuredWidth > maxWidth) {
                totalHeight += lineHeight + spacing
                lineWidth = 0
                lineHeight = 0
            }
            lineWidth += child.measuredWidth + spacing
            lineHeight = maxOf(lineHeight, child.measuredHeight)
            widest = maxOf(widest, lineWidth - spacing)
        }
        totalHeight += lineHeight
        setMeasuredDimension(
            resolveSize(widest + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(totalHeight + paddingTop + paddingBottom, heightMeasureSpec),
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val maxRight = r - l - paddingRight
        var x = paddingLeft
        var y = paddingTop
        var lineHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            if (x > paddingLeft && x + child.measuredWidth > maxRight) {
                x = paddingLeft
                y += lineHeight + spacing
                lineHeight = 0
            }
            child.layout(x, y, x + child.measuredWidth, y + child.measuredHeight)
            x += child.measuredWidth + spacing
            lineHeight = maxOf(lineHeight, child.measuredHeight)
        }
    }
}
