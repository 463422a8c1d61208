/*
 * Slides a header view down from above the screen once the app bar scrolls past the vertical
 * center of its match_header_anchor view. The header reaches the top when the app bar's remaining
 * height equals the header's height. On first use it records the anchor center and sets the
 * minimum height of the MatchHeaderFullView child to the header's height.
 */
package de.elmenex.messeapp.core.view.detailheader

import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.children
import com.google.android.material.appbar.AppBarLayout
import de.elmenex.messeapp.core.ViewIds
import kotlin.math.abs

open class MatchHeaderBehavior : CoordinatorLayout.Behavior<View>() {

    private var initialized = false
    private var anchorCenterY = 0
    private var startY = 0
    private var endY = 0
    private var interpolator: Interpolator = DecelerateInterpolator(2f)

    override fun layoutDependsOn(
        parent: CoordinatorLayout,
        child: View,
        dependency: View
    ): Boolean {
        return dependency is AppBarLayout
    }

    final override fun onDependentViewChanged(
        parent: CoordinatorLayout,
        headerView: View,
        dependency: View
    ): Boolean {
        val layout = dependency as AppBarLayout
        if (!initialized) {
            initialize(headerView, layout)
            initialized = true
        }

        // progress of the app bar scrolled past the anchor's vertical center
        val totalRange   = layout.height - headerView.height - anchorCenterY
        val offset       = abs(layout.y) - anchorCenterY
        // Example: an app bar height of 800, a header height of 100 and an anchor center of 200
        // give a totalRange of 500. An app bar y of -450 gives 250 / 500 = 0.5, which
        // DecelerateInterpolator(2f) maps to 0.9375.
        val progress     = offset / totalRange
        applyProgress(headerView, interpolator.getInterpolation(progress))

        return true
    }

    private fun initialize(
        view: View,
        layout: AppBarLayout) {
        startY = -view.height

        val anchorView = layout.findViewById<View>(ViewIds.match_header_anchor)
        anchorCenterY = (anchorView.y + anchorView.height / 2).toInt()

        // The cast throws when no child of the app bar is a MatchHeaderFullView.
        val fullView = layout.children.find { it is MatchHeaderFullView } as MatchHeaderFullView
        fullView.minimumHeight = view.height
    }

    open fun applyProgress(headerView: View, progress: Float) {
        val scrollDistance = (startY - endY)
        val y = startY - scrollDistance * progress
        headerView.y = y
    }
}
