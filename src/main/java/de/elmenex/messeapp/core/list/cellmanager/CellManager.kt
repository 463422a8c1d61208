package de.elmenex.messeapp.core.list.cellmanager

import android.view.View
import app.list.scroll.ViewportHolder
import de.elmenex.messeapp.core.listengine.recycler.CellOptions
import de.elmenex.messeapp.core.listengine.recycler.RecyclerController

/**
 * Link cell's view and data, specify cell view resource.
 */
interface CellManager<T> {

    /** The cell's view layout resource id. */
    val layoutResId: Int

    /**
     * Bind data to view.
     *
     * @param view view for binding data
     * @param item data source for bind
     */
    fun bindView(view: View, item: T)

    /**
     * @return style of list
     */
    fun createStyle(): ViewportHolder? = null

    /** The cell showing the item was tapped; cells without an action ignore it. */
    fun onItemClick(view: View, item: T) {
    }

    /**
     * Adds the item's actions to the options.
     *
     * @return the id of the cell's action menu, 0 for none
     */
    fun configureOptions(options: CellOptions, item: T): Int = 0

    /** Runs the chosen action on the item and completes the callback when done. */
    fun onItemAction(actionId: Int, item: T, callback: RecyclerController.ItemCallback) {
        callback.onComplete()
    }
}
