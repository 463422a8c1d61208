/*
 * Draws a divider only between two item rows that follow each other. getItemOffsets reserves the
 * space under such a row, and onDraw paints a gray bar into it; both ask hasDivider, so the space
 * and the drawing always match.
 */
package de.elmenex.messeapp.core.listengine.recycler

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws a divider line of [heightPx] pixels below each item row that another item row follows;
 * section headers and banners get none.
 */
class ListDividerDecoration<T>(context: Context, private val heightPx: Int) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply {
        color = context.resources.getColor(android.R.color.darker_gray, context.theme)
        style = Paint.Style.FILL
    }

    private fun hasDivider(parent: RecyclerView, view: View): Boolean {
        // An adapter other than RecyclerController gets no dividers.
        val controller = parent.adapter as? RecyclerController<*> ?: return false
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) {
            return false
        }
        // getItemAt is null for headers, banners and positions past the end. For rows Header,
        // Item, Item, Advert only the first Item gets a divider.
        return controller.getItemAt(position) != null && controller.getItemAt(position + 1) != null
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, 0, if (hasDivider(parent, view)) heightPx else 0)
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (hasDivider(parent, child)) {
                val top = child.bottom.toFloat()
                // For a child bottom of 100 and heightPx 2, the bar covers y 100 to 102 across the
                // width inside the horizontal padding.
                canvas.drawRect(parent.paddingLeft.toFloat(), top, (parent.width - parent.paddingRight).toFloat(), top + heightPx, paint)
            }
        }
    }
}
