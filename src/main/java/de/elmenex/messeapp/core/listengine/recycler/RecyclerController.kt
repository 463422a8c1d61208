package de.elmenex.messeapp.core.listengine.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.banner.BannerPlace
import app.data.Identifiable
import app.listengine.adapter.ListAdapter2
import app.listengine.adapter.SectionCounter
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.LayoutIds
import de.elmenex.messeapp.core.ViewIds
import de.elmenex.messeapp.core.listengine.recycler.cell.CellBinder

/**
 * The adapter of a [RecyclerListFragment]: loads the items from the fragment's list data manager
 * (a [ListAdapter2]), shows them under section headers, pages unsectioned lists, puts sponsor
 * banners between pages and keeps the selection of the selection mode.
 */
class RecyclerController<T>(
    private var fragment: RecyclerListFragment<T>?,
    /** Keeps the loaded items when the view is built again. */
    private val cacheEnabled: Boolean,
    private val hideTitle: Boolean,
    private val embedded: Boolean,
    initialQuery: String?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** Told when an action on an item is done, so its row is bound again. */
    fun interface ItemCallback {
        fun onComplete()
    }

    /** Told when the shown data changed. */
    fun interface AdapterListener {
        fun onDataChanged()
    }

    /** Page state of unsectioned lists: more items are shown as the list is scrolled to its end. */
    class Paging {
        @JvmField
        var hasMore = false

        @JvmField
        var pageCount = 1
    }

    private sealed class Row {
        class Header(val title: String?, val section: Int) : Row()
        class Item(val index: Int) : Row()
        class Advert : Row()
    }

    private class RowHolder(view: View) : RecyclerView.ViewHolder(view)

    /** The items shown. */
    @JvmField
    var items: MutableList<T> = mutableListOf()

    @JvmField
    var hasItems = false

    @JvmField
    val paging = Paging()

    private var allItems: List<T> = emptyList()
    private var rows: List<Row> = emptyList()
    private val layoutByViewType = mutableMapOf<Int, Int>()
    private var adapterListener: AdapterListener? = null
    private var itemTouchSource: CellBinder<T>? = null
    private var query: String? = initialQuery
    private var sandwichPlace: BannerPlace? = null
    private var sectioned = false

    private var selectionMode = false
    private var selectionInverted = false
    private val selectedIds = mutableSetOf<String>()

    private val dataManager: ListAdapter2<T>?
        get() = fragment?.listDataManager

    fun setAdapterListener(listener: AdapterListener?) {
        adapterListener = listener
    }

    fun setItemTouchSource(source: CellBinder<T>?) {
        itemTouchSource = source
    }

    fun getQuery(): String? = query

    /** Loads the items again, with the current search query. */
    fun loadData() {
        val manager = dataManager ?: return
        if (cacheEnabled && hasItems && fragment?.view == null) {
            adapterListener?.onDataChanged()
            return
        }
        manager.loadItemsAsync({ list -> onItemsLoaded(list) }, query)
    }

    /** Loads the items matching the query; the listener is told once they are shown. */
    fun filter(query: String?, listener: AdapterListener) {
        this.query = query
        adapterListener = listener
        val manager = dataManager ?: return
        manager.loadItemsAsync({ list -> onItemsLoaded(list) }, query)
    }

    /** Shows the given items as the loaded ones (lists whose view model loads them). */
    fun submit(list: List<T>) {
        onItemsLoaded(list)
        notifyDataSetChanged()
    }

    private fun onItemsLoaded(list: List<T>) {
        val manager = dataManager ?: return
        allItems = list
        paging.pageCount = 1
        sandwichPlace = if (hideTitle || embedded) null else manager.sandwichBannerKey
        buildRows(manager)
        fragment?.loadingMore = false
        adapterListener?.onDataChanged()
        fragment?.updateEmptyState(!hasItems)
    }

    /** Shows the next page of items. */
    fun loadMore() {
        if (!paging.hasMore) {
            return
        }
        paging.pageCount++
        dataManager?.let { buildRows(it) }
        fragment?.loadingMore = false
        notifyDataSetChanged()
    }

    private fun buildRows(manager: ListAdapter2<T>) {
        val counter = SectionCounter()
        manager.updateCount(counter)
        sectioned = counter.hasSections()
        val pageSize = AppGlobals.database.getSettings().listPageSize
        val shown = if (sectioned || pageSize <= 0) {
            allItems.size
        } else {
            minOf(allItems.size, pageSize * paging.pageCount)
        }
        paging.hasMore = shown < allItems.size
        items = allItems.subList(0, shown).toMutableList()
        hasItems = items.isNotEmpty()

        val newRows = mutableListOf<Row>()
        if (sectioned) {
            var index = 0
            for ((number, section) in counter.sections.withIndex()) {
                newRows += Row.Header(section.title, number)
                repeat(section.count) {
                    if (index < items.size) {
                        newRows += Row.Item(index++)
                    }
                }
            }
        } else {
            items.indices.forEach { index ->
                newRows += Row.Item(index)
                // A sponsor banner follows each full page.
                if (sandwichPlace != null && pageSize > 0 && (index + 1) % pageSize == 0 && index + 1 < items.size) {
                    newRows += Row.Advert()
                }
            }
        }
        rows = newRows
    }

    /** Fast scrolling is offered for lists with sections. */
    fun isFastScrollEnabled(): Boolean = sectioned

    fun isAdvert(position: Int): Boolean = rows.getOrNull(position) is Row.Advert

    /** The item shown at the adapter position, null for headers and banners. */
    fun getItemAt(position: Int): T? = (rows.getOrNull(position) as? Row.Item)?.let { items.getOrNull(it.index) }

    /** The section title shown at or above the adapter position. */
    fun getSectionTitle(position: Int): String? =
        rows.take(position + 1).lastOrNull { it is Row.Header }?.let { (it as Row.Header).title }

    override fun getItemCount(): Int = rows.size

    override fun getItemViewType(position: Int): Int {
        val manager = dataManager
        return when (val row = rows[position]) {
            is Row.Header -> VIEW_TYPE_HEADER
            is Row.Advert -> VIEW_TYPE_ADVERT
            is Row.Item -> {
                val item = items[row.index]
                var layout = manager?.getLayoutResource(item!!::class.java as Class<out T>) ?: 0
                if (layout == 0) {
                    layout = manager?.defaultLayoutResource ?: 0
                }
                layoutByViewType[layout] = layout
                layout
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val layout = when (viewType) {
            VIEW_TYPE_HEADER -> dataManager?.defaultLayoutResource?.takeIf { it != 0 } ?: LayoutIds.list_section_header
            VIEW_TYPE_ADVERT -> LayoutIds.list_banner_row
            else -> layoutByViewType[viewType] ?: LayoutIds.list_section_header
        }
        return RowHolder(inflater.inflate(layout, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val manager = dataManager ?: return
        val view = holder.itemView
        when (val row = rows[position]) {
            is Row.Header -> {
                view.findViewById<TextView>(ViewIds.section_title)?.text = row.title
                manager.bindLabel(view, row.title, row.section)
            }
            is Row.Advert -> {
                val place = sandwichPlace ?: return
                fragment?.bannerManager?.bindView(view, place)
            }
            is Row.Item -> {
                val item = items[row.index]
                manager.bindItem(view, item)
                view.isActivated = selectionMode && isSelected(item)
                view.setOnLongClickListener { showActions(it, holder.bindingAdapterPosition) }
            }
        }
    }

    /** A tap: toggles the item in selection mode, otherwise the item's page opens. */
    fun onItemTapped(view: View, position: Int) {
        val item = getItemAt(position) ?: return
        if (selectionMode) {
            toggleSelection(item)
            notifyItemChanged(position)
            return
        }
        itemTouchSource?.onItemViewCreated(view, item)
    }

    /**
     * Shows the item's actions (those the list data manager adds to a [CellOptions]); the chosen
     * one goes back to the manager, which completes the callback once it is done.
     */
    fun showActions(view: View, position: Int): Boolean {
        val manager = dataManager ?: return false
        val item = getItemAt(position) ?: return false
        val options = CellOptions(true)
        if (manager.getItemId(options, item) == 0 || options.isEmpty) {
            return false
        }
        val popup = PopupMenu(view.context, view)
        options.entries.forEach { entry ->
            popup.menu.add(0, entry.id, 0, entry.titleRes).setIcon(entry.iconRes)
        }
        popup.setOnMenuItemClickListener { menuItem ->
            manager.bindItemWithListener(menuItem.itemId, item) { notifyItemChanged(position) }
            true
        }
        popup.show()
        return true
    }

    // selection mode

    private fun idOf(item: T): String? = (item as? Identifiable)?.id

    private fun isSelected(item: T): Boolean {
        val id = idOf(item) ?: return false
        return selectedIds.contains(id) != selectionInverted
    }

    private fun toggleSelection(item: T) {
        val id = idOf(item) ?: return
        if (!selectedIds.remove(id)) {
            selectedIds.add(id)
        }
    }

    fun enterSelectionMode() {
        selectionMode = true
        notifyDataSetChanged()
    }

    fun leaveSelectionMode() {
        selectionMode = false
        selectionInverted = false
        selectedIds.clear()
        notifyDataSetChanged()
    }

    fun isSelectionModeActive(): Boolean = selectionMode

    /** Selects all items, also those not loaded: the selected ids become the ones left out. */
    fun selectAll() {
        selectionInverted = true
        selectedIds.clear()
        notifyDataSetChanged()
    }

    fun isAllSelected(): Boolean = selectionInverted && selectedIds.isEmpty()

    fun isNoneSelected(): Boolean = getSelectedCount() == 0

    fun hasSelection(): Boolean = !isNoneSelected()

    fun getSelectedCount(): Int =
        if (selectionInverted) allItems.size - selectedIds.size else selectedIds.size

    /** The selected ids, or with [getSelectionFilter] true the ids left out of the selection. */
    fun getSelectedIds(): Set<String> = selectedIds.toSet()

    /** True when [getSelectedIds] names the items that are not selected. */
    fun getSelectionFilter(): Boolean = selectionInverted

    /** Drops the listener and touch source of the fragment's old view; the fragment keeps this adapter for its next view. */
    fun release() {
        adapterListener = null
        itemTouchSource = null
    }

    companion object {
        private const val VIEW_TYPE_HEADER = -1
        private const val VIEW_TYPE_ADVERT = -2
    }
}
