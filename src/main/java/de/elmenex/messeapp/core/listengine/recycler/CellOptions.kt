package de.elmenex.messeapp.core.listengine.recycler

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * The actions a list cell offers, filled by the list's cell manager: each has an id (passed back
 * when it is chosen), a title and an icon.
 */
class CellOptions(
    /** True when all actions are shown in one menu rather than as a few quick actions. */
    val isFullMenu: Boolean,
) {
    class Entry(val id: Int, @StringRes val titleRes: Int, @DrawableRes val iconRes: Int)

    private val list = mutableListOf<Entry>()

    val entries: List<Entry>
        get() = list

    val isEmpty: Boolean
        get() = list.isEmpty()

    fun add(id: Int, @StringRes titleRes: Int, @DrawableRes iconRes: Int): CellOptions {
        list += Entry(id, titleRes, iconRes)
        return this
    }
}
