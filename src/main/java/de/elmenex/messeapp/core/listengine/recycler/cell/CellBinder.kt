package de.elmenex.messeapp.core.listengine.recycler.cell

import android.view.View

/**
 * Reacts to taps on the cells of a list.
 */
interface CellBinder<T> {
    /** The cell [view] showing [item] was tapped. */
    fun onItemViewCreated(view: View, item: T)
}
