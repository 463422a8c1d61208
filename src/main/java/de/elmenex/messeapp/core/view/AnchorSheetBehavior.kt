package de.elmenex.messeapp.core.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Bottom sheet behaviour with an anchor: besides collapsed (4), expanded (3) and hidden (5) the
 * sheet can rest at the anchor, [anchor] pixels tall (half expanded, 6; 7 is taken as the same).
 */
class AnchorSheetBehavior<V : View> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : BottomSheetBehavior<V>(context, attrs) {

    abstract class Callback : BottomSheetCallback()

    /** Height of the sheet at the anchor in pixels; 0 keeps half the parent. */
    var anchor: Int = 0
        set(value) {
            field = value
            parentHeight?.let { applyAnchor(it) }
        }

    private var parentHeight: Int? = null

    fun setAnchorOffset(anchor: Int) {
        this.anchor = anchor
    }

    fun addCallback(callback: Callback) {
        addBottomSheetCallback(callback)
    }

    override fun setState(state: Int) {
        super.setState(if (state == STATE_ANCHOR) STATE_HALF_EXPANDED else state)
    }

    override fun onLayoutChild(parent: CoordinatorLayout, child: V, layoutDirection: Int): Boolean {
        parentHeight = parent.height
        applyAnchor(parent.height)
        return super.onLayoutChild(parent, child, layoutDirection)
    }

    private fun applyAnchor(parentHeight: Int) {
        if (anchor > 0 && parentHeight > 0 && anchor < parentHeight) {
            halfExpandedRatio = anchor.toFloat() / parentHeight
        }
    }

    companion object {
        const val STATE_ANCHOR = 7

        /** The behaviour of [view], installed on it first if it has none. */
        @JvmStatic
        fun <V : View> from(view: V): AnchorSheetBehavior<V> {
            val params = view.layoutParams as? CoordinatorLayout.LayoutParams
                ?: throw IllegalArgumentException("The view is not a child of CoordinatorLayout")
            @Suppress("UNCHECKED_CAST")
            (params.behavior as? AnchorSheetBehavior<V>)?.let { return it }
            // Installed in code, the sheet peeks at 0 (not the 16:9 keyline) until its owner sets the peek.
            val behavior = AnchorSheetBehavior<V>(view.context).apply { peekHeight = 0 }
            params.behavior = behavior
            return behavior
        }
    }
}
