/*
 * A side layout holds an inflated handle and bubble for a RecyclerView. It mirrors the list's
 * scrolling and lets a drag jump to a position. setViewsToUse must run before touches do anything,
 * since a missing handle sends every event to the default handling. While the handle is selected,
 * touches drive scrollTo: it scrolls the list, moves both views and puts the section title in the
 * bubble when the adapter is a RecyclerController. Otherwise scroll events drive updatePosition
 * from the list's offset. The handle's selected state decides which side places the views.
 */
package de.elmenex.messeapp.core.listengine.recycler

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

/**
 * A handle at the side of a list that can be dragged to scroll it; while dragging, a bubble shows
 * the section title of the position reached.
 */
class RecyclerViewFastScroller @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private var recyclerView: RecyclerView? = null
    private var bubble: TextView? = null
    private var handle: View? = null

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // While dragging, the scroll callbacks caused by scrollToPosition are ignored, so they
            // don't pull the handle away from the finger.
            if (handle?.isSelected != true) {
                updatePosition()
            }
        }
    }

    init {
        orientation = HORIZONTAL
        clipChildren = false
    }

    /** Inflates the bubble/handle layout and takes the two views from it. */
    fun setViewsToUse(@LayoutRes layoutResId: Int, @IdRes bubbleResId: Int, @IdRes handleResId: Int) {
        removeAllViews()
        LayoutInflater.from(context).inflate(layoutResId, this, true)
        bubble = findViewById<TextView>(bubbleResId)?.also { it.visibility = INVISIBLE }
        handle = findViewById(handleResId)
    }

    fun setRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView?.removeOnScrollListener(scrollListener)
        this.recyclerView = recyclerView
        recyclerView.addOnScrollListener(scrollListener)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val handleView = handle ?: return super.onTouchEvent(event)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // A down left of the handle's padded edge is refused, so this gesture sends no
                // further events here and the list underneath keeps it.
                if (event.x < handleView.x - handleView.paddingStart) {
                    return false
                }
                handleView.isSelected = true
                bubble?.visibility = VISIBLE
                scrollTo(event.y)
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                scrollTo(event.y)
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                handleView.isSelected = false
                bubble?.visibility = INVISIBLE
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    private fun scrollTo(y: Float) {
        val list = recyclerView ?: return
        val itemCount = list.adapter?.itemCount ?: 0
        if (itemCount == 0 || height == 0) {
            return
        }
        val proportion = (y / height).coerceIn(0f, 1f)
        // With height 1000, y 250 and 41 items, the proportion is 0.25 and the position is (0.25 ×
        // 40) = 10; a y outside the view is clamped first, so only the very bottom reaches the
        // last item.
        val position = (proportion * (itemCount - 1)).toInt()
        list.scrollToPosition(position)
        moveViews(proportion)
        bubble?.text = (list.adapter as? RecyclerController<*>)?.getSectionTitle(position)
    }

    private fun updatePosition() {
        val list = recyclerView ?: return
        // range is the scrollable content minus the visible part; a list that fits gives 0, which
        // returns before dividing, and offset 300 of range 1200 gives 0.25.
        val range = list.computeVerticalScrollRange() - list.computeVerticalScrollExtent()
        if (range <= 0) {
            return
        }
        moveViews(list.computeVerticalScrollOffset().toFloat() / range)
    }

    private fun moveViews(proportion: Float) {
        // The handle travels from 0 to height minus its own height; the bubble does the same but
        // is held at 0 when it is taller than this view.
        handle?.let { it.y = (height - it.height) * proportion }
        bubble?.let { it.y = ((height - it.height) * proportion).coerceAtLeast(0f) }
    }
}
