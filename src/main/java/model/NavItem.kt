package model

import android.view.View
import android.view.ViewGroup
import items.FlexibleAdapter

/** An entry of the navigation drawer. */
interface NavItem {
    /** The value the drawer's click listener acts on; items of pages carry their page id. */
    val tag: Any?

    /** Whether the entry is the selected one. */
    var isSelected: Boolean

    /** Whether a click may select the entry. */
    val isSelectable: Boolean

    /** Creates the entry's view. */
    fun createView(parent: ViewGroup): View

    fun bindViewHolder(holder: FlexibleAdapter.ViewHolder, payloads: List<*>)
}
