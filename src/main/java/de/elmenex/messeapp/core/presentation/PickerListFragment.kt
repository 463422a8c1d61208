package de.elmenex.messeapp.core.presentation

import android.view.View
import app.listengine.adapter.ListAdapter2
import de.elmenex.messeapp.core.listengine.recycler.RecyclerController
import de.elmenex.messeapp.core.listengine.recycler.RecyclerListFragment
import de.elmenex.messeapp.core.listengine.recycler.cell.CellBinder

/**
 * The searchable list of a picker screen: its items come from the fragment's own
 * [listController] instead of a page's list data manager. The picker's view model delivers the
 * loaded items, which the fragment hands to [recyclerController].
 */
abstract class PickerListFragment<T> : RecyclerListFragment<T>() {

    protected abstract val listController: PickerListAdapter<T>

    /** The list's recycler adapter; null until the list view was built. */
    val recyclerController: RecyclerController<T>?
        get() = getAdapter()

    override fun getListDataManager(): ListAdapter2<T> = listController

    /** A tapped item goes to [PickerListAdapter.onItemClick]. */
    override fun getTouchDataManager(): CellBinder<T> = object : CellBinder<T> {
        override fun onItemViewCreated(view: View, item: T) {
            listController.onItemClick(view, item)
        }
    }
}
