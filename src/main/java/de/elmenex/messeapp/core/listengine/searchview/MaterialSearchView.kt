/*
 * A search bar, built in code inside a FrameLayout that starts hidden, holds a navigation arrow, a
 * single-line query field and a close button. Edits reach the QueryTextListener as changes, and
 * the keyboard's search or enter submits. Visibility depends on mode and active: showSearch does
 * nothing while inactive, and closeSearch leaves an active ALWAYS_OPEN bar shown. The close
 * listener hears opened and closed only when isSearchOpen actually flips. setActive(false) hides
 * the bar without calling it.
 */
package de.elmenex.messeapp.core.listengine.searchview

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable

/**
 * A search bar laid over the toolbar: a navigation icon, the query field and a close button. The
 * lists of a screen share it; the one shown sets itself active while it is started.
 */
class MaterialSearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /** QUERY_OPEN: opened from the search menu item and closed again; ALWAYS_OPEN: always shown. */
    enum class SearchViewMode { QUERY_OPEN, ALWAYS_OPEN }

    /**
     * BACK draws the arrow at progress 1 and HAMBURGER at progress 0, as set in
     * setNavigationIconMode.
     */
    enum class SearchIconMode { HAMBURGER, BACK }

    interface QueryTextListener {
        fun onQueryTextSubmit(query: String?): Boolean

        fun onQueryTextChange(newText: String?): Boolean
    }

    /** Gets the queries too; [onSearchCollapsed] runs when the navigation icon is tapped. */
    fun interface SearchViewListener : QueryTextListener {
        /**
         * The only abstract method, so a lambda can serve as this listener; the query methods
         * default to returning false.
         */
        fun onSearchCollapsed()

        override fun onQueryTextSubmit(query: String?): Boolean = false

        override fun onQueryTextChange(newText: String?): Boolean = false
    }

    interface SearchViewCloseListener {
        fun onSearchViewClosed()

        fun onSearchViewOpened()
    }

    private val navigationButton = ImageButton(context)
    private val queryField = EditText(context)
    private val closeButton = ImageButton(context)

    private var queryTextListener: QueryTextListener? = null
    private var closeListener: SearchViewCloseListener? = null
    private var navigationListener: SearchViewListener? = null
    private var mode = SearchViewMode.QUERY_OPEN
    /**
     * Starts true, so a bar that no screen has deactivated can be opened.
     */
    private var active = true
    /**
     * True only while setQuery writes a query without submitting, so onTextChanged does not report
     * that edit.
     */
    private var settingQuery = false

    /** Whether the search bar is shown. */
    var isSearchOpen = false
        private set

    init {
        val bar = LinearLayout(context)
        bar.orientation = LinearLayout.HORIZONTAL
        bar.gravity = Gravity.CENTER_VERTICAL
        navigationButton.setBackgroundColor(0)
        closeButton.setBackgroundColor(0)
        // Progress 1 shows the back arrow until setNavigationIconMode replaces the drawable.
        navigationButton.setImageDrawable(DrawerArrowDrawable(context).apply { progress = 1f })
        closeButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
        queryField.setSingleLine()
        queryField.imeOptions = EditorInfo.IME_ACTION_SEARCH
        queryField.setBackgroundColor(0)
        bar.addView(navigationButton)
        bar.addView(queryField, LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        bar.addView(closeButton)
        addView(bar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        visibility = GONE

        navigationButton.setOnClickListener { onNavigationClicked() }
        closeButton.setOnClickListener { onCloseClicked() }
        queryField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!settingQuery) {
                    // A null text is reported as an empty string.
                    queryTextListener?.onQueryTextChange(s?.toString() ?: "")
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        // The keyboard's search action submits; event is null for such actions, so the enter key
        // is checked through a safe call.
        queryField.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || event?.keyCode == KeyEvent.KEYCODE_ENTER) {
                submitQuery()
                true
            } else {
                false
            }
        }
    }

    val query: String
        get() = queryField.text.toString()

    fun setOnQueryTextListener(listener: QueryTextListener?) {
        queryTextListener = listener
    }

    fun setOnSearchViewListener(listener: SearchViewCloseListener?) {
        closeListener = listener
    }

    fun setHint(hint: CharSequence?) {
        queryField.hint = hint
    }

    fun setCloseIcon(icon: Drawable?) {
        closeButton.setImageDrawable(icon)
    }

    /** Without suggestions the keyboard offers no word completion. */
    fun setSuggestionsEnabled(enabled: Boolean) {
        queryField.inputType = if (enabled) {
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE
        } else {
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        }
    }

    fun setSearchViewMode(mode: SearchViewMode) {
        this.mode = mode
        // Switching to ALWAYS_OPEN shows the bar at once without taking focus, but only while
        // active; switching back to QUERY_OPEN does not hide it.
        if (mode == SearchViewMode.ALWAYS_OPEN && active) {
            showSearch(false, false)
        }
    }

    /** Shows the hamburger or back icon; tapping it runs the listener's onSearchCollapsed. */
    fun setNavigationIconMode(iconMode: SearchIconMode, listener: SearchViewListener?) {
        navigationListener = listener
        val arrow = DrawerArrowDrawable(context)
        arrow.progress = if (iconMode == SearchIconMode.BACK) 1f else 0f
        navigationButton.setImageDrawable(arrow)
    }

    /**
     * Sets the query; with [submit] it is also searched at once.
     */
    fun setQuery(query: CharSequence?, submit: Boolean) {
        // Example: setQuery("abc", true) leaves the flag false, so onQueryTextChange("abc") fires
        // and then onQueryTextSubmit("abc"); with false only the text changes.
        settingQuery = !submit
        queryField.setText(query)
        // Places the cursor after the last character.
        queryField.setSelection(queryField.text.length)
        // Cleared again so the user's later typing is reported.
        settingQuery = false
        if (submit) {
            submitQuery()
        }
    }

    /** Shows the search bar; with [requestFocus] the field gets the focus and the keyboard. */
    @JvmOverloads
    fun showSearch(animate: Boolean, requestFocus: Boolean = true) {
        if (!active) {
            return
        }
        // Showing an already open bar again does not repeat onSearchViewOpened.
        val wasOpen = isSearchOpen
        isSearchOpen = true
        if (animate) {
            // Starts fully transparent and fades in over ANIMATION_MS.
            alpha = 0f
            visibility = VISIBLE
            animate().alpha(1f).setDuration(ANIMATION_MS).start()
        } else {
            visibility = VISIBLE
        }
        // The keyboard is requested only if the field actually took the focus.
        if (requestFocus && queryField.requestFocus()) {
            inputMethodManager()?.showSoftInput(queryField, 0)
        }
        if (!wasOpen) {
            closeListener?.onSearchViewOpened()
        }
    }

    /**
     * Hides the search bar (in ALWAYS_OPEN mode it stays); with [clearQuery] the query is emptied
     * without searching.
     */
    fun closeSearch(animate: Boolean, clearQuery: Boolean) {
        // Clearing and hiding the keyboard happen before the mode check, so an active ALWAYS_OPEN
        // bar is emptied but stays shown.
        if (clearQuery) {
            setQuery("", false)
        }
        hideKeyboard()
        if (mode == SearchViewMode.ALWAYS_OPEN && active) {
            return
        }
        val wasOpen = isSearchOpen
        isSearchOpen = false
        if (animate) {
            // isSearchOpen is already false while the fade runs; the end action restores alpha so
            // a later non-animated show is visible.
            animate().alpha(0f).setDuration(ANIMATION_MS).withEndAction { visibility = GONE; alpha = 1f }.start()
        } else {
            visibility = GONE
        }
        if (wasOpen) {
            closeListener?.onSearchViewClosed()
        }
    }

    /** An inactive search bar is hidden and stays so until it is set active again. */
    fun setActive(active: Boolean) {
        this.active = active
        if (!active) {
            // Set directly, so onSearchViewClosed is not called here.
            isSearchOpen = false
            visibility = GONE
        } else if (mode == SearchViewMode.ALWAYS_OPEN) {
            showSearch(false, false)
        }
    }

    private fun submitQuery() {
        hideKeyboard()
        queryTextListener?.onQueryTextSubmit(query)
    }

    private fun onNavigationClicked() {
        // A set navigation listener takes over the tap completely; without one the tap closes the
        // bar and clears the query.
        val listener = navigationListener
        if (listener != null) {
            listener.onSearchCollapsed()
        } else {
            closeSearch(true, true)
        }
    }

    private fun onCloseClicked() {
        // The first tap empties the query and submits the empty query; a tap on an empty field
        // closes the bar.
        if (query.isNotEmpty()) {
            setQuery("", true)
        } else {
            closeSearch(true, true)
        }
    }

    /**
     * Yields null when the service is not an InputMethodManager, and the keyboard calls are then
     * skipped.
     */
    private fun inputMethodManager(): InputMethodManager? =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager

    private fun hideKeyboard() {
        inputMethodManager()?.hideSoftInputFromWindow(queryField.windowToken, 0)
    }

    companion object {
        private const val ANIMATION_MS = 200L
    }
}
