package de.elmenex.messeapp.core.view.collapsibleheader

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout

/**
 * Keeps a header view below the app bar and fades it out as the app bar collapses; in
 * ALWAYS_EXPANDED mode the header stays fully shown.
 */
open class CollapsibleHeaderBehavior(private var collapseMode: CollapseMode) : CoordinatorLayout.Behavior<View>() {

    enum class CollapseMode { DEFAULT, ALWAYS_EXPANDED }

    private var collapsed = false
    private var initialized = false

    fun setCollapseMode(collapseMode: CollapseMode) {
        this.collapseMode = collapseMode
    }

    /** The collapsed state to restore when the behaviour next lays out. */
    fun setCollapsed(collapsed: Boolean) {
        this.collapsed = collapsed
    }

    fun setInitialized(initialized: Boolean) {
        this.initialized = initialized
    }

    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean =
        dependency is AppBarLayout

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        val appBar = dependency as AppBarLayout
        if (!initialized) {
            initialized = true
            if (collapsed && collapseMode == CollapseMode.DEFAULT) {
                appBar.setExpanded(false, false)
            }
        }
        child.translationY = (appBar.bottom - child.top).toFloat()
        val range = appBar.totalScrollRange
        val fraction = if (collapseMode == CollapseMode.ALWAYS_EXPANDED || range == 0) 0f else (-appBar.top.toFloat() / range).coerceIn(0f, 1f)
        child.alpha = alphaFor(fraction)
        return true
    }

    /** The header's alpha when the app bar is collapsed by [fraction] (0 to 1). */
    protected open fun alphaFor(fraction: Float): Float = 1f - fraction
}
