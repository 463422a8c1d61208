package de.elmenex.messeapp.core.view.detailheader

import android.content.Context
import android.util.AttributeSet
import androidx.coordinatorlayout.widget.CoordinatorLayout

/**
 * The compact match header with a small picture and the name in one row, shown once the full
 * header has scrolled away.
 */
class MatchHeaderCompactView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : MatchHeaderView(context, attrs), CoordinatorLayout.AttachedBehavior {

    init {
        orientation = HORIZONTAL
        val size = (32 * resources.displayMetrics.density).toInt()
        addView(pictureView, LayoutParams(size, size))
        addView(nameView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply { marginStart = (16 * resources.displayMetrics.density).toInt() })
    }

    override fun getBehavior(): CoordinatorLayout.Behavior<*> = MatchHeaderBehavior()
}
