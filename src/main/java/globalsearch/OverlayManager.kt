/*
 * Drives a search overlay made of three stacked sections (suggestions, when and where), each
 * wrapped in an OverlayPart that is keyed by its Section. bind must run before any other call,
 * because it sets the lateinit container and part map that every other method reads. Items are
 * inflated into a section's view group. Their click handlers set that section's toggle caption,
 * hide the section and hand the choice back to the caller. activePart tracks the one section that
 * showPart has opened. The suggesting flag decides whether closing a when or where section falls
 * back to suggestions or hides the whole container.
 */
package globalsearch

import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import app.binding.BaseLinearBinding
import app.binding.ImageOverlayBinding
import app.binding.TextDrawableBinding
import app.extensions.hide
import app.extensions.show
import de.elmenex.messeapp.core.ResourceIdsMain
import de.elmenex.messeapp.core.StringIds
import de.elmenex.messeapp.core.activities.BaseActivity2
import de.elmenex.messeapp.core.fragments.DateTimeDialogFragment
import globalsearch.OverlayPart.Section
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Manages the search overlay with its suggestions, "when" and "where" parts.
 */
internal class OverlayManager(private val activity: BaseActivity2, private val actionHandler: Listener) {
    /**
     * Callbacks to the owner: onShown follows every showPart, onHidden follows every hideAll, and
     * onPartCleared follows a tap on a toggle's clear overlay.
     */
    interface Listener {
        fun onHidden()
        fun onShown()
        fun onPartCleared(section: Section)
    }

    private val inflater: LayoutInflater = LayoutInflater.from(activity)
    /**
     * Formats a chosen date as day and month with trailing dots, a literal pipe, then 24-hour
     * time, using the device's default locale.
     */
    private val dateFormat: SimpleDateFormat = SimpleDateFormat("dd.MM. '|' HH:mm", Locale.getDefault())

    /**
     * Set by bind; any use before the first bind throws UninitializedPropertyAccessException.
     */
    private lateinit var container: BaseLinearBinding
    /**
     * Replaced on every bind, so views inflated earlier stay in the parts built by the previous
     * bind.
     */
    private lateinit var overlayParts: MutableMap<Section, OverlayPart>
    /**
     * True from showSuggestions until clearSuggestions; hidePart reads it to choose between
     * showing suggestions and hiding everything.
     */
    private var suggesting: Boolean = false
    /**
     * Section currently opened by showPart, or null when none is open.
     */
    private var activePart: Section? = null

    fun bind(container: BaseLinearBinding, whenToggleButton: ImageOverlayBinding, whereToggleButton: ImageOverlayBinding, refresh: Boolean) {
        this.container = container

        // keep the texts of the previous toggle buttons when binding again
        if (refresh && this::overlayParts.isInitialized) {
            // Runs only on a re-bind: the old parts' captions are copied onto the new toggle
            // bindings before the map is rebuilt below, after pending binding updates are flushed.
            whereToggleButton.executePendingBindings()
            whereToggleButton.text = overlayParts[Section.WHERE]?.toggleText
            whenToggleButton.executePendingBindings()
            whenToggleButton.text = overlayParts[Section.WHEN]?.toggleText
        }

        // Only WHEN and WHERE get a toggle, label and icon, so toggle-related calls on the
        // SUGGESTIONS part only log a warning.
        overlayParts = mutableMapOf(
            Section.SUGGESTIONS to OverlayPart(Section.SUGGESTIONS, container.firstLayout),
            Section.WHEN to OverlayPart(Section.WHEN, container.secondLayout, whenToggleButton, StringIds.whenLabel, ResourceIdsMain.whenToggleIcon),
            Section.WHERE to OverlayPart(Section.WHERE, container.thirdLayout, whereToggleButton, StringIds.whereLabel, ResourceIdsMain.whereToggleIcon)
        )

        // One shared listener serves both toggles; the suggestions section has no toggle to listen
        // to.
        val listener = PartListener()
        overlayParts[Section.WHEN]?.setClickListener(listener)
        overlayParts[Section.WHERE]?.setClickListener(listener)
    }

    /**
     * Appends a row to the suggestions section; tapping it passes the suggestion text back
     * unchanged.
     */
    fun addSuggestion(suggestion: String, onSelected: (String) -> Unit) {
        val suggestionItem = inflateItem(
                Section.SUGGESTIONS,
                suggestion,
                ResourceIdsMain.suggestionItemIcon
        )
        suggestionItem?.root?.setOnClickListener { onSelected(suggestion) }
    }

    fun addDateItem(@StringRes labelRes: Int, onDateSelected: (Date) -> Unit) {
        addDateItemByName(resolveString(labelRes), onDateSelected)
    }

    /**
     * Each tap opens a new DateTimeDialogFragment and registers a result listener under the key
     * "dateTimePicker". That listener replaces any earlier one for the key and is tied to the
     * activity's lifecycle. A result without "selectedDateTimeMillis" reads as 0.
     */
    fun addDateItemByName(displayName: String, onDateSelected: (Date) -> Unit) {
        val dateItem = inflateItem(Section.WHEN, displayName, ResourceIdsMain.dateItemIcon)
        dateItem?.root?.setOnClickListener {
            val fragmentManager = activity.supportFragmentManager
            val dateSelector = DateTimeDialogFragment()
            fragmentManager.setFragmentResultListener("dateTimePicker", activity) { _, bundle ->
                val selectedMillis = bundle.getLong("selectedDateTimeMillis")
                val selected = Date(selectedMillis)
                // The caption is updated and the section hidden before the callback runs, so the
                // callback sees the overlay already closed or switched back to suggestions.
                overlayParts[Section.WHEN]?.setToggleText(dateFormat.format(selected))

                hidePart(Section.WHEN)
                onDateSelected(selected)
            }
            dateSelector.show(fragmentManager, null)
        }
    }

    /**
     * Adds the row to the WHEN section via addWhenItem, after resolving the label resource.
     */
    fun addSelectableItem(id: String, @StringRes resId: Int, onSelected: (String, String) -> Unit) {
        addWhenItem(id, resolveString(resId), onSelected)
    }

    /**
     * Adds a WHEN row without an icon; a tap shows the display name on the toggle and passes both
     * id and name back.
     */
    fun addWhenItem(id: String, displayName: String, onSelected: (String, String) -> Unit) {
        val whenItem = inflateItem(Section.WHEN, displayName)
        whenItem?.root?.setOnClickListener {
            overlayParts[Section.WHEN]?.setToggleText(displayName)
            hidePart(Section.WHEN)
            onSelected(id, displayName)
        }
    }

    /**
     * Same flow as addWhenItem, but for the WHERE section and its toggle.
     */
    fun addWhereItem(id: String, displayName: String, onSelected: (String, String) -> Unit) {
        val whereItem = inflateItem(Section.WHERE, displayName)
        whereItem?.root?.setOnClickListener {
            overlayParts[Section.WHERE]?.setToggleText(displayName)
            hidePart(Section.WHERE)
            onSelected(id, displayName)
        }
    }

    /**
     * An open when or where section is not replaced; suggestions then appear once that section is
     * closed through hidePart.
     */
    fun showSuggestions() {
        suggesting = true

        if (activePart == null) {
            showPart(Section.SUGGESTIONS)
        }
    }

    /**
     * The overlay is hidden only when nothing or the suggestions section is open. An open when or
     * where section stays, and closing it later hides everything because suggesting is now false.
     */
    fun clearSuggestions() {
        suggesting = false

        if (activePart == null || activePart == Section.SUGGESTIONS) {
            hideAll()
        }
    }

    fun setWhenEnabled(enabled: Boolean) {
        overlayParts[Section.WHEN]?.setToggleEnabled(enabled)
    }

    fun setWhereEnabled(enabled: Boolean) {
        overlayParts[Section.WHERE]?.setToggleEnabled(enabled)
    }

    private fun resolveString(@StringRes id: Int): String = activity.resources.getString(id)

    /**
     * Shows the container and selects the matching part. Every other part is refreshed, which
     * hides its content and restyles its toggle, so only one section's content is visible
     * afterwards.
     */
    private fun showPart(section: Section) {
        container.root.show()
        for (part in overlayParts.values) {
            if (part.id == section) {
                part.select()
                activePart = part.id
            } else {
                part.refresh()
            }
        }
        actionHandler.onShown()
    }

    /**
     * Does nothing for a section missing from the map.
     */
    private fun hidePart(section: Section) {
        val part = overlayParts[section]
        if (part == null) {
            return
        }

        part.refresh()
        activePart = null
        if (suggesting) {
            showPart(Section.SUGGESTIONS)
        } else {
            hideAll()
        }
    }

    /**
     * Refreshes every part so toggles show their filter state rather than the selected look, then
     * hides the container and notifies the owner.
     */
    private fun hideAll() {
        for (part in overlayParts.values) {
            part.refresh()
        }
        container.root.hide()
        activePart = null
        actionHandler.onHidden()
    }

    /**
     * Returns null only when the section has no part. Rows are appended at the end of the
     * section's view group, so they appear in the order they were added; without a drawable no
     * icon is set.
     */
    private fun inflateItem(section: Section, text: String, @DrawableRes drawable: Int? = null): TextDrawableBinding? {
        val part = overlayParts[section]
        if (part == null) {
            return null
        }

        val itemBinding = TextDrawableBinding.inflate(inflater)
        itemBinding.setText(text)
        if (drawable != null) {
            val drawableItem = AppCompatResources.getDrawable(activity, drawable)
            itemBinding.setDrawable(drawableItem)
        }

        part.view.addView(itemBinding.root)

        return itemBinding
    }

    /**
     * Tapping a toggle flips its section: an open section is closed through hidePart, otherwise
     * the section is opened and any other section is closed.
     */
    private inner class PartListener : OverlayPart.ClickListener {
        override fun onClick(part: OverlayPart) {
            val visible = part.isVisible
            if (visible) {
                hidePart(part.id)
            } else {
                showPart(part.id)
            }
        }

        /**
         * Resets the caption to the label, which restyles the toggle as unfiltered unless its
         * section is open, and tells the owner; it does not change visibility.
         */
        override fun onClear(part: OverlayPart) {
            part.setToggleText(null)
            actionHandler.onPartCleared(part.id)
        }
    }

    companion object
}
