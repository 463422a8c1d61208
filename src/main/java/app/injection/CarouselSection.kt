/*
 * Shows a titled, horizontally scrolling carousel section. On each bind it wires its one
 * SectionAdapter, a new horizontal LinearLayoutManager with the saved scroll state, a
 * start-gravity snap helper and a scroll listener onto the holder's RecyclerView. Subclasses
 * supply the items, item holders, binding and click handling. The adapter gets at most
 * previewCount + 1 items, and the item at position previewCount has view type 1337, which
 * onItemAction turns into opening the full page. The scroll position is written through saveState
 * when scrolling stops and is read back through restoreState on the next bind. onUnbind removes
 * the listeners so that a later bind can attach a fresh snap helper.
 */
package app.injection

import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.extensions.hide
import app.extensions.show
import app.pages.AppComponent
import app.pages.PageItem
import app.sections.SectionData
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.LayoutIds
import de.elmenex.messeapp.core.StringIds
import de.elmenex.messeapp.core.ViewIds
import de.elmenex.messeapp.core.tools.AppUtils
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper
/**
 * Equality and hashing depend only on carouselData, so two instances built from the same data
 * count as the same section whatever their title or previewCount.
 */
abstract class CarouselSection<T, CVH : SectionViewHolder<T, CVH>>(
    title: String?,
    private val previewCount: Int,
    private val carouselData: SectionData
) : TitledSection<CarouselSection<T, CVH>.CarouselViewHolder>(title) {

    protected val config: AppComponent = AppGlobals.getDatabase().provideAppComponent()

    /** The page manager under the name the section cells use. */
    protected val pageManager: AppComponent get() = config

    /**
     * One adapter per section, created on first bind and reused on later binds, so it keeps the
     * last item list between binds.
     */
    private val adapter by lazy {
        SectionAdapter(this)
    }

    override fun getViewType(): Int {
        return LayoutIds.section_carousel
    }

    abstract fun createItemHolder(parent: View, viewType: Int): CVH

    protected abstract fun getItems(): List<T>

    abstract fun bindItem(holder: CVH, item: T)

    protected abstract fun getPageItem(): PageItem

    protected abstract fun onItemClicked(view: View, data: T)

    final override fun createViewHolder(view: View) = CarouselViewHolder(view)

    override fun onBind(holder: CarouselViewHolder) {
        super.bindHeader(holder)
        try {
            holder.recyclerView.adapter = adapter
            // A new layout manager is made on every bind. When restoreState returns null, the
            // carousel starts at the first item.
            holder.recyclerView.layoutManager = LinearLayoutManager(holder.itemView.context, LinearLayoutManager.HORIZONTAL, false).apply {
                restoreState()?.also { onRestoreInstanceState(it) }
            }
            // A holder bound again without onUnbind still has the last helper as fling listener,
            // and attaching a new helper then throws.
            holder.recyclerView.onFlingListener = null
            GravitySnapHelper(Gravity.START).attachToRecyclerView(holder.recyclerView)
            // PREVENT stops RecyclerView from applying pending layout state by itself, so the
            // position comes only from restoreState above.
            adapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT)
            // One item past the preview is kept for the trailing "show all" cell. With
            // previewCount 5 and 12 items, positions 0 to 5 are shown and position 5 gets type
            // 1337. With 4 items, no position reaches 5, so every cell is a regular item.
            adapter.setItems(items = getItems().take(previewCount + 1))
            holder.recyclerView.addOnScrollListener(scrollListener)

            updateShowAllButton(holder.showAllTextView, getItems().size)
        } catch (e: Exception) {
            // Any failure during setup is logged and swallowed, leaving the holder partly
            // configured.
            Log.e(TAG, "init failed: ${e.localizedMessage}", e)
        }
    }

    /**
     * The button appears only when total exceeds previewCount and shows the full count. For
     * example, previewCount 5 with 5 items hides it, and with 8 items shows it with 8.
     */
    protected open fun updateShowAllButton(showAllTextView: TextView, total: Int) {
        if (previewCount < total) {
            showAllTextView.text = String.format(
                AppUtils.resString2(StringIds.detail_block_show),
                total
            )
            showAllTextView.setOnClickListener { view ->
                getPageItem().displayPage()
            }
            showAllTextView.show()
        } else {
            showAllTextView.hide()
        }
    }

    override fun onUnbind(holder: CarouselViewHolder) {
        // This clears every scroll listener on the RecyclerView, not only this section's. Clearing
        // the fling listener lets the next bind attach a new snap helper.
        holder.recyclerView.clearOnScrollListeners()
        holder.recyclerView.onFlingListener = null
    }

    /**
     * The action is the holder's view type. Type 1 goes to the subclass and 1337 opens the full
     * page, so the item passed for 1337 is ignored. Other values do nothing, and the result is
     * always true.
     */
    fun onItemAction(view: View, item: T, action: Int): Boolean {
        when (action) {
            1 -> onItemClicked(view, item)
            1337 -> getPageItem().displayPage()
        }
        return true
    }

    /**
     * Long clicks are never consumed.
     */
    fun onItemLongClick(view: View, item: T, action: Int) = false

    /**
     * Ids of child views inside each item that SectionViewHolder.attach makes clickable. Their
     * clicks go through onItemAction like taps on the whole item.
     */
    open fun getClickableChildIds(): List<Int> {
        return emptyList()
    }

    // 1 marks a regular item, 1337 the trailing item that opens the full list
    open fun getViewTypeFor(position: Int) =
        when (position) {
            previewCount -> 1337
            else -> 1
        }

    /**
     * The state is saved only when scrolling settles, so a fling still in progress is recorded
     * after it stops.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                saveScrollState(recyclerView)
            }
        }
    }

    protected fun getSectionAdapter(): SectionAdapter<T, CVH> {
        return adapter
    }

    private fun saveScrollState(view: RecyclerView) {
        // The cast relies on onBind having installed a LinearLayoutManager. A null saved state
        // leaves the previous saved state in place.
        val layoutManager = view.layoutManager as LinearLayoutManager
        val state = layoutManager.onSaveInstanceState() ?: return
        saveState(state)
    }

    override fun equals(other: Any?): Boolean {
        return other is CarouselSection<*, *> && other.carouselData == carouselData
    }

    override fun hashCode(): Int {
        return carouselData.hashCode()
    }

    /**
     * The section is hidden when the subclass has no items.
     */
    override fun isVisible(): Boolean {
        return getItems().isNotEmpty()
    }

    inner class CarouselViewHolder(view: View) : TitledSection.TitledViewHolder(view) {
        val recyclerView: RecyclerView = view.findViewById(ViewIds.recycler)
        val showAllTextView: TextView = view.findViewById(ViewIds.text_section_header_show_all)
    }

    companion object {
        private val TAG = CarouselSection::class.java.simpleName
    }
}
