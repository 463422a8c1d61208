/*
 * Represents one overlay section: a content view group plus an optional toggle binding. The
 * toggle's background, tints, caption colour and clear overlay reflect a three-state filter. The
 * apply methods record that state only while the toggle is enabled; when disabled they return
 * early, so the last state survives and is replayed when the toggle is enabled again. refresh
 * hides the content and derives the state from whether the caption differs from the label, while
 * select shows the content and marks the part selected.
 */
package globalsearch

import android.content.res.ColorStateList
import android.graphics.Color
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import app.binding.ImageOverlayBinding
import app.extensions.hide
import app.extensions.show
import de.elmenex.messeapp.core.ColorIds
import de.elmenex.messeapp.core.ResourceIdsMain
import de.elmenex.messeapp.core.tools.AppUtils

/**
 * A section of the [OverlayManager]'s contents.
 */
internal class OverlayPart(val id: Section,
        val view: ViewGroup,
        private val toggle: ImageOverlayBinding? = null,
        @StringRes private val labelRes: Int? = null,
        @DrawableRes private val iconRes: Int? = null) {
    /**
     * onClick fires for a tap on the toggle body, onClear for a tap on its overlay view.
     */
    interface ClickListener {
        fun onClick(part: OverlayPart)
        fun onClear(part: OverlayPart)
    }

    enum class Section {
        SUGGESTIONS,
        WHEN,
        WHERE
    }

    /**
     * FILTER_ACTIVE means the caption holds a chosen value, NO_FILTER means it shows the label,
     * and SELECTED means the section's content is open.
     */
    private enum class FilterState {
        FILTER_ACTIVE,
        NO_FILTER,
        SELECTED
    }

    /**
     * The default caption that setToggleText falls back to and that hasCustomText compares
     * against.
     */
    private val labelText: String = labelRes?.let { AppUtils.resString2(it) } ?: ""
    /**
     * Last style applied while enabled; applyEnabled replays it on re-enable.
     */
    private var filter = FilterState.NO_FILTER
    /**
     * While false, every apply method except applyEnabled returns early without touching the
     * toggle or filter.
     */
    private var enabled = true

    val isVisible: Boolean
        get() = view.visibility == View.VISIBLE
    /**
     * Null, with a warning, when the part has no toggle.
     */
    val toggleText: String?
        get() = requireToggle(toggle, "getToggleButtonText")?.text

    /**
     * The overlay view is tinted with the accent colour once here; the apply methods only show or
     * hide it.
     */
    init {
        if (iconRes != null) {
            toggle?.iconView?.setImageResource(iconRes)
        }
        toggle?.overlayView?.let { tintToggle(it, ColorIds.colorAccent) }
    }

    /**
     * For example, after a date row sets the WHEN caption to a formatted date, refresh applies
     * FILTER_ACTIVE. After a clear resets the caption to the label, it applies NO_FILTER.
     */
    fun refresh() {
        view.hide()

        val toggle = toggle
        if (toggle != null) {
            if (hasCustomText()) {
                applyFilterActive(toggle)
            } else {
                applyNoFilter(toggle)
            }
        }
    }

    fun select() {
        view.show()
        toggle?.let { applySelected(it) }
    }

    /**
     * The flag is stored first because applyEnabled(true) replays the filter through apply methods
     * that check it.
     */
    fun setToggleEnabled(enabled: Boolean) {
        this.enabled = enabled
        val toggle = requireToggle(toggle, "setToggleButtonEnabled")
        if (toggle != null) {
            applyEnabled(toggle, enabled)
        }
    }

    /**
     * A null or blank text restores the label and means no filter; anything else marks the filter
     * as active.
     */
    fun setToggleText(text: String?) {
        val toggle = requireToggle(toggle, "setToggleButtonText")
        if (toggle != null) {
            val newFilter: FilterState
            if (text.isNullOrBlank()) {
                toggle.setText(labelText)
                newFilter = FilterState.NO_FILTER
            } else {
                toggle.setText(text)
                newFilter = FilterState.FILTER_ACTIVE
            }
            // While the section is open, only the caption changes and the selected look stays; the
            // next refresh derives the style from the caption.
            if (filter != FilterState.SELECTED) {
                applyFilter(toggle, newFilter)
            }
        }
    }

    /**
     * Does nothing beyond a warning when the part has no toggle.
     */
    fun setClickListener(clickListener: ClickListener) {
        val toggle = requireToggle(toggle, "setOnClickListener")
        if (toggle != null) {
            toggle.root.setOnClickListener { clickListener.onClick(this) }
            toggle.overlayView.setOnClickListener { clickListener.onClear(this) }
        }
    }

    /**
     * False when there is no toggle or no caption.
     */
    private fun hasCustomText(): Boolean {
        val toggleText = toggle?.text
        return toggleText != null && toggleText != labelText
    }

    /**
     * Disabling greys out the toggle and hides the overlay but leaves filter unchanged, so
     * enabling restores the previous look.
     */
    private fun applyEnabled(toggle: ImageOverlayBinding, enabled: Boolean) {
        toggle.root.isEnabled = enabled
        if (!enabled) {
            toggle.root.setBackgroundResource(ResourceIdsMain.toggleBackground)
            tintToggle(toggle.iconView, ColorIds.colorDisabled)
            toggle.captionView.setTextColor(ContextCompat.getColor(toggle.root.context, ColorIds.colorDisabled))
            toggle.overlayView.hide()
        } else {
            applyFilter(toggle, filter)
        }
    }

    private fun applyFilterActive(toggle: ImageOverlayBinding) {
        if (!enabled) {
            return
        }

        toggle.root.setBackgroundResource(ResourceIdsMain.toggleBackgroundActive)
        tintToggle(toggle.iconView, ColorIds.colorAccent)
        toggle.captionView.setTextColor(Color.WHITE)
        toggle.overlayView.show()
        filter = FilterState.FILTER_ACTIVE
    }

    private fun applyNoFilter(toggle: ImageOverlayBinding) {
        if (!enabled) {
            return
        }

        toggle.root.setBackgroundResource(ResourceIdsMain.toggleBackground)
        tintToggle(toggle.iconView, ColorIds.colorNeutral)
        toggle.captionView.setTextColor(ContextCompat.getColor(toggle.root.context, ColorIds.colorLight))
        toggle.overlayView.hide()
        filter = FilterState.NO_FILTER
    }

    private fun applySelected(toggle: ImageOverlayBinding) {
        if (!enabled) {
            return
        }

        toggle.root.setBackgroundResource(ResourceIdsMain.toggleBackground)
        tintToggle(toggle.iconView, ColorIds.colorDark)
        toggle.captionView.setTextColor(Color.BLACK)
        toggle.overlayView.hide()
        filter = FilterState.SELECTED
    }

    /**
     * The null branch leaves the toggle as it is.
     */
    private fun applyFilter(toggle: ImageOverlayBinding, filter: FilterState?) {
        when (filter) {
            FilterState.FILTER_ACTIVE -> applyFilterActive(toggle)
            FilterState.NO_FILTER -> applyNoFilter(toggle)
            FilterState.SELECTED -> applySelected(toggle)
            null -> {}
        }
    }

    /**
     * Returns the given binding unchanged, logging a warning that names the action when it is
     * null.
     */
    private fun requireToggle(toggle: ImageOverlayBinding?, action: String): ImageOverlayBinding? {
        if (toggle == null) {
            Log.w("Overlay", "toggle button required for action: $action")
        }
        return toggle
    }

    /**
     * Resolves the colour resource against the view's context and applies it as a single-colour
     * tint for every state.
     */
    private fun tintToggle(view: ImageView, @ColorRes color: Int) {
        ImageViewCompat.setImageTintList(view, ColorStateList.valueOf(ContextCompat.getColor(view.context, color)))
    }

    companion object
}
