/*
 * Builds and fills one drawer row from values stored by chainable setters. createView lays out an
 * icon frame (an icon with a badge stacked in its top-end corner), a title that takes the free
 * width, and a bubble text. bindViewHolder finds those views by the companion's ids and fills
 * them. A string or drawable given directly wins over a resource id, and a resource id of 0 counts
 * as unset. An icon, badge or bubble with no value is hidden with GONE, so the row closes up
 * around what is left.
 */
package items

import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import model.NavItem
import style.DrawerStyle

/**
 * A drawer entry with icon (and a badge over it), title and a bubble text on the right. The
 * setters return the item so they can be chained.
 */
open class ListItemBase : NavItem {
    /**
     * Only withTag changes the tag from outside.
     */
    final override var tag: Any? = null
        private set
    override var isSelected: Boolean = false
    private var selectable = true
    /**
     * Backed by the selectable flag, so setSelectable can turn selection off for this entry.
     */
    override val isSelectable: Boolean
        get() = selectable

    private var title: String? = null
    @StringRes private var titleRes = 0
    @DrawableRes private var iconRes = 0
    private var iconDrawable: Drawable? = null
    @DrawableRes private var badgeRes = 0
    private var badgeDrawable: Drawable? = null
    private var bubbleText: String? = null
    private var style: DrawerStyle? = null
    @ColorRes private var backgroundColorRes = 0
    @ColorRes private var selectedColorRes = 0
    @ColorRes private var textColorRes = 0
    private var invertedIcons = false

    fun withTitle(title: String?): ListItemBase = apply { this.title = title }

    fun withTitleRes(@StringRes res: Int): ListItemBase = apply { titleRes = res }

    fun withIconRes(@DrawableRes res: Int): ListItemBase = apply { iconRes = res }

    fun withIconDrawable(icon: Drawable?): ListItemBase = apply { iconDrawable = icon }

    fun withBadgeRes(@DrawableRes res: Int): ListItemBase = apply { badgeRes = res }

    fun withBadgeDrawable(badge: Drawable?): ListItemBase = apply { badgeDrawable = badge }

    fun withTag(tag: Any?): ListItemBase = apply { this.tag = tag }

    fun setStyle(style: DrawerStyle?): ListItemBase = apply { this.style = style }

    /** Text of the bubble, null for none. */
    fun setBubbleText(text: String?): ListItemBase = apply { bubbleText = text }

    fun setSelectable(selectable: Boolean): ListItemBase = apply { this.selectable = selectable }

    fun setBackgroundColorRes(@ColorRes res: Int): ListItemBase = apply { backgroundColorRes = res }

    fun setSelectedColorRes(@ColorRes res: Int): ListItemBase = apply { selectedColorRes = res }

    fun setTextColorRes(@ColorRes res: Int): ListItemBase = apply { textColorRes = res }

    /** Inverted icons are drawn with their colours negated. */
    fun setInvertedIcons(inverted: Boolean): ListItemBase = apply { invertedIcons = inverted }

    override fun createView(parent: ViewGroup): View {
        val context = parent.context
        val density = context.resources.displayMetrics.density
        // Style sizes are in dp, with 8 and 24 as defaults: at density 2 the spacing is 16 px and
        // the icon 48 px.
        val spacing = ((style?.spacing ?: 8) * density).toInt()
        val iconSize = ((style?.avatarSize ?: 24) * density).toInt()

        val row = LinearLayout(context)
        row.orientation = LinearLayout.HORIZONTAL
        row.gravity = Gravity.CENTER_VERTICAL
        // Sides get twice the spacing and top and bottom get it once, which is 32 and 16 px at
        // density 2.
        row.setPadding(spacing * 2, spacing, spacing * 2, spacing)
        row.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        val iconFrame = FrameLayout(context)
        iconFrame.addView(ImageView(context).apply { id = ICON }, FrameLayout.LayoutParams(iconSize, iconSize))
        // Added after the icon, so the FrameLayout draws the badge on top. It is half the icon's
        // size, 24 px for a 48 px icon, and pinned to the top-end corner.
        iconFrame.addView(ImageView(context).apply { id = BADGE },
            FrameLayout.LayoutParams(iconSize / 2, iconSize / 2, Gravity.END or Gravity.TOP))
        row.addView(iconFrame)

        val titleView = TextView(context).apply { id = TITLE }
        // Width 0 with weight 1 makes the title take all the width left over, which pushes the
        // bubble to the row's end.
        row.addView(titleView, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f).apply { marginStart = spacing * 2 })

        row.addView(TextView(context).apply { id = BUBBLE })
        return row
    }

    override fun bindViewHolder(holder: FlexibleAdapter.ViewHolder, payloads: List<*>) {
        val view = holder.itemView
        val context = view.context

        val titleView = view.findViewById<TextView>(TITLE)
        titleView.text = title ?: if (titleRes != 0) context.getString(titleRes) else null
        // The style's text colour wins over textColorRes; with neither set, the title keeps the
        // colour it already has.
        val textColor = style?.textColor ?: if (textColorRes != 0) ContextCompat.getColor(context, textColorRes) else null
        textColor?.let { titleView.setTextColor(it) }

        val icon = iconDrawable ?: if (iconRes != 0) ContextCompat.getDrawable(context, iconRes) else null
        val iconView = view.findViewById<ImageView>(ICON)
        iconView.setImageDrawable(icon)
        iconView.visibility = if (icon == null) View.GONE else View.VISIBLE
        // Setting null when icons are not inverted clears a filter left from an earlier bind of
        // the same view.
        iconView.colorFilter = if (invertedIcons) ColorMatrixColorFilter(ColorMatrix(INVERT)) else null

        val badge = badgeDrawable ?: if (badgeRes != 0) ContextCompat.getDrawable(context, badgeRes) else null
        val badgeView = view.findViewById<ImageView>(BADGE)
        badgeView.setImageDrawable(badge)
        badgeView.visibility = if (badge == null) View.GONE else View.VISIBLE

        val bubbleView = view.findViewById<TextView>(BUBBLE)
        bubbleView.text = bubbleText
        // An empty string still shows the bubble; only null hides it.
        bubbleView.visibility = if (bubbleText == null) View.GONE else View.VISIBLE

        val background = GradientDrawable()
        background.cornerRadius = style?.cornerRadius ?: 0f
        val colorRes = if (isSelected && selectedColorRes != 0) selectedColorRes else backgroundColorRes
        // Order of choice: the selected colour while selected, else the style's background, else
        // backgroundColorRes, else transparent. With a style set, backgroundColorRes is therefore
        // never used.
        background.setColor(when {
            isSelected && selectedColorRes != 0 -> ContextCompat.getColor(context, selectedColorRes)
            style != null -> style!!.backgroundColor
            colorRes != 0 -> ContextCompat.getColor(context, colorRes)
            else -> Color.TRANSPARENT
        })
        // A new drawable is made on each bind, so rows never share one background.
        view.background = background
    }

    private companion object {
        /**
         * Generated once for the process and shared by all items, so the views that createView
         * tags are the ones bindViewHolder looks up.
         */
        val ICON = View.generateViewId()
        val BADGE = View.generateViewId()
        val TITLE = View.generateViewId()
        val BUBBLE = View.generateViewId()

        /**
         * A colour matrix that maps each of red, green and blue to 255 minus its value and keeps
         * alpha: a red of 200 becomes 55.
         */
        val INVERT = floatArrayOf(
            -1f, 0f, 0f, 0f, 255f,
            0f, -1f, 0f, 0f, 255f,
            0f, 0f, -1f, 0f, 255f,
            0f, 0f, 0f, 1f, 0f,
        )
    }
}
