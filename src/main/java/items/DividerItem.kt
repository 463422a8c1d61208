/*
 * A drawer separator: a full-width light-gray line that is never selectable and carries no tag.
 */
package items

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import model.NavItem

/** A thin line between groups of drawer entries. */
class DividerItem : NavItem {
    override val tag: Any? = null
    override var isSelected: Boolean = false
    override val isSelectable: Boolean = false

    override fun createView(parent: ViewGroup): View {
        val view = View(parent.context)
        // Whole pixels per dp, rounded down but at least one: density 0.75 gives 1 px, 2.625 gives
        // 2 px and 3 gives 3 px.
        val height = Math.max(1, parent.resources.displayMetrics.density.toInt())
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
        view.setBackgroundColor(Color.LTGRAY)
        return view
    }

    override fun bindViewHolder(holder: FlexibleAdapter.ViewHolder, payloads: List<*>) {
        holder.itemView.isClickable = false
    }
}
