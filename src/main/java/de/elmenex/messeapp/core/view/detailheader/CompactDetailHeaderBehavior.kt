/*
 * Moves a compact header from just above the screen down to the top as the app bar scrolls past a
 * header_anchor view. At the same time it shrinks the app bar's header_content view toward the
 * compact header's height. Sizes are captured once, on the first dependency change. Every later
 * change recomputes progress from the app bar's y.
 */
package de.elmenex.messeapp.core.view.detailheader

import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import de.elmenex.messeapp.core.ViewIds
import kotlin.math.abs

/**
 * A [CoordinatorLayout.Behavior] that slides the compact header in while the [AppBarLayout] scrolls
 * and shrinks the app bar's anchor view down to the compact header's height.
 */
open class CompactDetailHeaderBehavior : CoordinatorLayout.Behavior<DefaultCompactDetailHeaderView>() {

    private var initialized = false
    private var scrollRange = 0
    private var anchorHeight = 0
    private var startY = 0
    private var endY = 0
    private var interpolator: Interpolator = DecelerateInterpolator()

    override fun layoutDependsOn(
        parent: CoordinatorLayout,
        child: DefaultCompactDetailHeaderView,
        dependency: View
    ): Boolean {
        return dependency is AppBarLayout
    }

    final override fun onDependentViewChanged(
        parent: CoordinatorLayout,
        headerView: DefaultCompactDetailHeaderView,
        dependency: View
    ): Boolean {
        val layout = dependency as AppBarLayout
        val anchorView = layout.findViewById<View>(ViewIds.header_content)
        val headerAnchor = layout.findViewById<View>(ViewIds.header_anchor)

        if (!initialized) {
            initialize(headerView, layout)
            initialized = true
        }

        // calculate progress (at least 0):
        // how far the app bar has scrolled past the headerAnchor
        val offset = abs(layout.y)
        val anchorStart = headerAnchor.y
        val scrolledRange = scrollRange - anchorStart
        val scrolledItem = offset - anchorStart
        // Example: an app bar height of 600 and a header_content height of 400 give a scrollRange
        // of 200. With header_anchor at y 50 and the app bar at y -125, progress is 75 / 150 =
        // 0.5. Progress is clamped to 0 until the anchor is reached.
        val progress = (scrolledItem.toFloat() / scrolledRange).coerceAtLeast(0f)

        applyProgress(headerView, interpolator.getInterpolation(progress))

        // shrink the AppBarLayout anchorView
        val params = anchorView.layoutParams as LinearLayout.LayoutParams
        // The shrink uses raw progress while the slide uses the interpolated value: with
        // anchorHeight 400, header height 100 and progress 0.5, the height becomes 250.
        val delta = (anchorHeight - headerView.height) * progress
        params.height = (anchorHeight - delta).toInt()
        anchorView.layoutParams = params

        return true
    }

    private fun initialize(view: DefaultCompactDetailHeaderView, layout: AppBarLayout) {
        anchorHeight = layout.findViewById<View>(ViewIds.header_content).height
        startY = -view.height
        scrollRange = layout.height - anchorHeight
    }

    protected open fun applyProgress(headerView: DefaultCompactDetailHeaderView, progress: Float) {
        // endY stays 0, so y runs from -height at progress 0 to 0 at 1. A height of 100 at
        // interpolated progress 0.75 gives y -25.
        val scrollDistance = (startY - endY)
        val y = startY - scrollDistance * progress
        headerView.y = y
    }
}
