/*
 * Builds a header that sits in a CoordinatorLayout next to an AppBarLayout and shows an optional
 * icon, title and subtitle. Each of these has start and end copies that are kept invisible or gone
 * only to reserve space. When attached, the view finds the sibling AppBarLayout and counts itself
 * collapsed once more than half of its scroll range is used; that flag is saved with the instance
 * state and reapplied through updateBehavior on restore. The setters update the has-flags that
 * drive spacer visibility, and loadIcon also picks the collapse mode that updateBehavior hands to
 * the behavior.
 */
package de.elmenex.messeapp.core.view.collapsibleheader

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import com.squareup.picasso.Picasso
import de.elmenex.messeapp.core.LayoutIds
import de.elmenex.messeapp.core.ResourceIdsMain
import de.elmenex.messeapp.core.tools.AppUtils
import de.elmenex.messeapp.core.tools.CircleTransformation
import app.extensions.makeGone
import app.extensions.makeInvisible
import app.extensions.makeVisible
import app.extensions.setTextOrHide
import kotlin.math.abs

/**
 * Subclasses must assign the lateinit views before any setter runs, since every setter reads them.
 */
open class CollapsibleHeaderView protected constructor(
    context: Context
)
    : ConstraintLayout(context), AppBarLayout.OnOffsetChangedListener {

    /**
     * Unlike the other views, this one has a public setter, and loadIcon loads into it only when
     * it is an ImageView.
     */
    lateinit var iconView: View
    lateinit var iconViewStart: View
        private set
    lateinit var iconViewEnd: View
        private set
    lateinit var titleView: TextView
        private set
    lateinit var titleViewStart: TextView
        private set
    lateinit var titleViewEnd: TextView
        private set
    lateinit var subtitleView: TextView
        private set
    lateinit var subtitleViewStart: TextView
        private set
    lateinit var subtitleViewEnd: TextView
        private set
    lateinit var bottomSpacerStart: Space
        private set
    lateinit var bottomSpacerEnd: Space
        private set
    lateinit var spaceBelowIcon: Space
        private set

    /**
     * Set by the icon, title and subtitle setters; they decide spacer visibility and whether a
     * restore calls updateBehavior.
     */
    var hasIcon: Boolean = false
    var hasTitle: Boolean = false
    var hasSubtitle: Boolean = false
    var collapseMode: CollapsibleHeaderBehavior.CollapseMode =
        CollapsibleHeaderBehavior.CollapseMode.ALWAYS_EXPANDED

    open val roundIcon: Boolean = false
    private var collapsed: Boolean = false

    /**
     * Live flag kept by onOffsetChanged; this, not collapsed, is what onSaveInstanceState writes.
     */
    private var collapsedByOffset: Boolean = false
    var appBarLayout: AppBarLayout? = null

    // region attached / collapse detection

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The cast throws unless the parent is a CoordinatorLayout, and first throws when none of
        // its children is an AppBarLayout.
        val coordinatorLayout = parent as CoordinatorLayout
        appBarLayout = (0 until coordinatorLayout.childCount)
            .map { coordinatorLayout.getChildAt(it) }
            .first { it is AppBarLayout } as AppBarLayout
        appBarLayout?.addOnOffsetChangedListener(this)
    }

    override fun onDetachedFromWindow() {
        appBarLayout?.removeOnOffsetChangedListener(this)
        super.onDetachedFromWindow()
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // With totalScrollRange 400, an offset of -250 gives 250 > 200, so collapsed; -200 gives
        // false.
        collapsedByOffset = abs(verticalOffset) > appBarLayout.totalScrollRange / 2
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is Bundle) {
            collapsed = state.getBoolean("collapsedState")
            // With no icon, title or subtitle, the behavior is left untouched.
            if (hasIcon || hasTitle || hasSubtitle) {
                updateBehavior()
            }
            // The parent state comes from the nested entry that onSaveInstanceState wrote.
            super.onRestoreInstanceState(state.getParcelable("superState"))
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    override fun onSaveInstanceState(): Parcelable? {
        return Bundle().apply {
            putParcelable("superState", super.onSaveInstanceState())
            putBoolean("collapsedState", collapsedByOffset)
        }
    }

    // endregion

    // region icon, subtitle, title

    fun setIcon(imageResId: Int) {
        loadIcon(imageResId, null)
    }

    fun setIcon(contentUrl: String?) {
        loadIcon(0, contentUrl)
    }

    /**
     * Resource id 0 means no resource, and a resource wins over a URL; with neither, hasIcon stays
     * false, the icon is hidden and the mode becomes ALWAYS_EXPANDED.
     */
    protected fun loadIcon(imageResId: Int, contentUrl: String?) {
        hasIcon = false

        val iconView = iconView as? ImageView
        if (iconView != null) {
            val hasResId = imageResId != 0
            val hasContentUrl = contentUrl != null

            val requestCreator = Picasso.with(context)
                .run {
                    if (hasResId) {
                        hasIcon = true
                        load(imageResId)
                    } else if(hasContentUrl) {
                        hasIcon = true
                        load(contentUrl)
                    } else {
                        null
                    }
                }

            // Padding is cleared and the round background set even when nothing is loaded.
            if (roundIcon) {
                requestCreator?.transform(CircleTransformation())
                iconView.setPadding(0, 0, 0, 0)
                iconView.setBackgroundResource(ResourceIdsMain.round_icon_background)
            }

            requestCreator?.into(iconView)
        }

        setIconVisibility(this.iconView)
        updateSpacerVisibility()
        // The new mode reaches an already attached behavior only on the next updateBehavior call.
        collapseMode = if (hasIcon) {
            CollapsibleHeaderBehavior.CollapseMode.DEFAULT
        } else {
            CollapsibleHeaderBehavior.CollapseMode.ALWAYS_EXPANDED
        }
    }

    fun setTitle(@StringRes textResId: Int) {
        setTitle(AppUtils.getString(textResId))
    }

    fun setTitle(text: String?) {
        // Newlines become spaces for display, but visibility and hasTitle depend on whether the
        // original text is null.
        val trimmedText = text?.replace("\n", " ")
        titleView.setTextOrHide(trimmedText)
        titleViewStart.text = trimmedText
        // Invisible copies still take up layout space for the text; null text removes them from
        // the layout.
        if(text == null) titleViewStart.makeGone() else titleViewStart.makeInvisible()
        titleViewEnd.text = trimmedText
        if(text == null) titleViewEnd.makeGone() else  titleViewEnd.makeInvisible()
        hasTitle = text != null
        updateSpacerVisibility()
    }

    fun setSubtitle(@StringRes textResId: Int) {
        setSubtitle(AppUtils.getString(textResId))
    }

    fun setSubtitle(text: String?) {
        // Unlike setTitle, the subtitle keeps its line breaks.
        subtitleView.setTextOrHide(text)
        subtitleViewStart.text = text
        if(text == null) subtitleViewStart.makeGone() else subtitleViewStart.makeInvisible()
        subtitleViewEnd.text = text
        if(text == null) subtitleViewEnd.makeGone() else  subtitleViewEnd.makeInvisible()
        hasSubtitle = text != null
        updateSpacerVisibility()
    }

    // endregion

    // region protected methods

    open fun getBehavior(): CollapsibleHeaderBehavior = CollapsibleHeaderBehavior(collapseMode)
    @LayoutRes open fun getLayoutResId() = LayoutIds.collapsible_header
    protected open fun setIconVisibility(iconView: View) {
        if (hasIcon) {
            iconView.makeVisible()
            iconViewStart.makeInvisible()
            iconViewEnd.makeInvisible()
        } else {
            iconView.makeGone()
            iconViewStart.makeGone()
            iconViewEnd.makeGone()
        }
    }

    // endregion

    // region spacer and behavior

    protected fun updateSpacerVisibility(showBottomSpacerStart: Boolean = true) {
        if(showBottomSpacerStart && !(hasIcon || hasTitle || hasSubtitle)) {
            bottomSpacerStart.makeGone()
            spaceBelowIcon.makeGone()
        } else {
            bottomSpacerStart.makeVisible()
            spaceBelowIcon.makeVisible()
        }
    }

    fun updateBehavior() {
        (appBarLayout?.getChildAt(0))?.minimumHeight = 500

        val collapsibleHeaderBehavior: CollapsibleHeaderBehavior
        val layoutParams = layoutParams as CoordinatorLayout.LayoutParams
        // A new behavior comes from getBehavior, so subclasses can supply their own; an existing
        // one is reset with setInitialized(false) and then given the current mode and collapsed
        // state.
        if (layoutParams.behavior == null) {
            collapsibleHeaderBehavior = getBehavior()
            collapsibleHeaderBehavior.setCollapseMode(collapseMode)
            // to restore collapsed state
            collapsibleHeaderBehavior.setCollapsed(collapsed)
            layoutParams.behavior = collapsibleHeaderBehavior
        } else {
            // The cast throws if a behavior of another type was attached earlier.
            collapsibleHeaderBehavior = layoutParams.behavior as CollapsibleHeaderBehavior
            // to restore collapsed state
            collapsibleHeaderBehavior.setInitialized(false)
            collapsibleHeaderBehavior.setCollapseMode(collapseMode)
            collapsibleHeaderBehavior.setCollapsed(collapsed)
        }
    }

    // endregion

    companion object
}
