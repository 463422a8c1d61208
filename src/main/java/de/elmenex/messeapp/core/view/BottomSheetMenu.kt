/*
 * Builds a bottom sheet dialog from an optional title and the Item entries collected through
 * chained setters. Each call to show builds a new dialog, adds one TextView row per item in the
 * order the items were added, and returns the dialog already shown. Clicking a row calls that
 * item's action with the dialog and the item, so the action decides whether the dialog closes.
 */
package de.elmenex.messeapp.core.view

import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * A menu sliding up from the bottom: an optional title and a list of entries, each with an
 * optional icon and a click action.
 */
class BottomSheetMenu(private val context: Context) {

    class Item {
        @DrawableRes
        internal var icon: Int = 0
        internal var label: CharSequence? = null
        @StringRes
        internal var labelRes: Int = 0
        internal var rowGravity: Int = Gravity.START or Gravity.CENTER_VERTICAL
        internal var clickAction: ((DialogInterface, Item) -> Unit)? = null

        fun setIcon(@DrawableRes iconRes: Int): Item = apply { icon = iconRes }

        fun setText(text: CharSequence?): Item = apply { label = text }

        fun setTextRes(@StringRes textRes: Int): Item = apply { labelRes = textRes }

        fun setGravity(gravity: Int): Item = apply { rowGravity = gravity }

        fun setOnClick(onClick: (DialogInterface, Item) -> Unit): Item = apply { clickAction = onClick }
    }

    private var title: CharSequence? = null
    private val items = mutableListOf<Item>()

    fun setTitle(title: CharSequence?): BottomSheetMenu = apply { this.title = title }

    fun addItem(item: Item): BottomSheetMenu = apply { items += item }

    fun show(): BottomSheetDialog {
        val dialog = BottomSheetDialog(context)
        val list = LinearLayout(context)
        list.orientation = LinearLayout.VERTICAL
        // 16dp in pixels; used as the padding of the title and rows and as the gap between a row's
        // icon and its text.
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        title?.let { text ->
            list.addView(TextView(context).apply {
                this.text = text
                setPadding(padding, padding, padding, padding)
            })
        }
        items.forEach { item ->
            val row = TextView(context)
            // An explicit label wins over labelRes; with neither set, the row has no text.
            row.text = item.label ?: if (item.labelRes != 0) context.getString(item.labelRes) else null
            row.gravity = item.rowGravity
            row.setPadding(padding, padding, padding, padding)
            row.compoundDrawablePadding = padding
            if (item.icon != 0) {
                // The icon goes on the start side, which is the right side in right-to-left
                // layouts.
                row.setCompoundDrawablesRelativeWithIntrinsicBounds(item.icon, 0, 0, 0)
            }
            // The dialog is not dismissed here; clicking an item without an action does nothing.
            row.setOnClickListener { item.clickAction?.invoke(dialog, item) }
            list.addView(row)
        }
        dialog.setContentView(list)
        dialog.show()
        return dialog
    }
}
