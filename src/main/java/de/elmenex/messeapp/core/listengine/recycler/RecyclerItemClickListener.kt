/*
 * Watches touches on a RecyclerView and intercepts only the lift of a single tap over a child
 * view. It passes that tapped view and its adapter position to the controller's onItemTapped. It
 * does this only when both the cell binder and the controller are set and the position maps to an
 * item. Every other event is left to the list and its children.
 */
package de.elmenex.messeapp.core.listengine.recycler

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import de.elmenex.messeapp.core.listengine.recycler.cell.CellBinder

/**
 * Turns taps on the cells of a list into calls of the list's adapter, which opens the item or
 * toggles it in selection mode.
 */
open class RecyclerItemClickListener<T>(
    context: Context,
    private val cellBinder: CellBinder<T>?,
    private val adapter: RecyclerController<T>?,
) : RecyclerView.OnItemTouchListener {

    /**
     * The detector reports true only on the up event of a single tap, so downs, moves and scrolls
     * are never intercepted.
     */
    private val tapDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean = true
    })

    override fun onInterceptTouchEvent(recyclerView: RecyclerView, motionEvent: MotionEvent): Boolean {
        val child = recyclerView.findChildViewUnder(motionEvent.x, motionEvent.y) ?: return false
        if (cellBinder == null || adapter == null || !tapDetector.onTouchEvent(motionEvent)) {
            return false
        }
        val position = recyclerView.getChildAdapterPosition(child)
        // NO_POSITION covers a child being removed or not yet laid out, and a null item stops the
        // tap from reaching the controller.
        if (position == RecyclerView.NO_POSITION || adapter.getItemAt(position) == null) {
            return false
        }
        adapter.onItemTapped(child, position)
        return true
    }

    override fun onTouchEvent(recyclerView: RecyclerView, motionEvent: MotionEvent) {
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
    }
}
