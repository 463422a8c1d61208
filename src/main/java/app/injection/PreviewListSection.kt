/*
 * Shows a titled vertical preview of up to maxVisibleItems cells, inflated straight into a
 * container rather than through a RecyclerView. onBind rebuilds all cells on every bind, each from
 * a layout the subclass picks per item, with a separator layout between neighbours. The section
 * itself listens for clicks on both the cell click areas and the show-all button. onClick tells
 * them apart by view id and maps the cell's index tag back into getItems(), so the list must keep
 * the same order between bind and click.
 */
package app.injection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.extensions.hide
import app.extensions.show
import app.pages.AppComponent
import app.pages.PageItem
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.LayoutIds
import de.elmenex.messeapp.core.StringIds
import de.elmenex.messeapp.core.ViewIds
import de.elmenex.messeapp.core.tools.AppUtils

abstract class PreviewListSection<T>(
    title: String?,
    val maxVisibleItems: Int
) : TitledSection<PreviewListSection.PreviewViewHolder>(title), View.OnClickListener {

    protected val config: AppComponent = AppGlobals.getDatabase().provideAppComponent()

    /** The page manager under the name the section cells use. */
    protected val pageManager: AppComponent get() = config

    protected abstract fun getItems(): List<T>

    protected abstract fun bindCell(view: View, data: T)

    /**
     * Page that the show-all button opens.
     */
    protected abstract val navigator: PageItem

    /**
     * Subclasses may override this to use another layout between cells.
     */
    open val separatorLayoutId = LayoutIds.section_list_separator

    /**
     * When false, both cell clicks and the show-all button are ignored.
     */
    open val clickable = true

    override fun getViewType() = LayoutIds.section_preview_list

    protected abstract fun getCellLayoutId(data: T): Int

    protected abstract fun onCellClicked(view: View, data: T)

    override fun createViewHolder(view: View) = PreviewViewHolder(view)

    override fun onBind(holder: PreviewViewHolder) {
        super.bindHeader(holder)
        val inflater = LayoutInflater.from(holder.itemView.context)
        // Clearing first stops a rebind from appending duplicate cells.
        holder.cellContainer.removeAllViews()
        getItems().take(maxVisibleItems).forEachIndexed { index, data ->
            if (index > 0) {
                // Inflated with attachToRoot false so the container's layout params apply; the
                // view is added explicitly below.
                val ruler = inflater.inflate(
                    separatorLayoutId,
                    holder.cellContainer,
                    false
                )
                holder.cellContainer.addView(ruler)
            }

            val leaf = inflater.inflate(
                getCellLayoutId(data),
                holder.cellContainer,
                false
            )
            bindCell(
                view = leaf,
                data = data
            )

            // Every cell layout must contain cell_click_area. The lookup result is used without a
            // null check.
            val clickView = leaf.findViewById<View>(ViewIds.cell_click_area)

            clickView.setOnClickListener(this)
            // take keeps the list order from the start, so the tag is also the item's index in
            // getItems().
            clickView.tag = index
            holder.cellContainer.addView(leaf)
        }

        updateShowAllButton(holder.showAllTextView)
    }

    protected open fun updateShowAllButton(showAllTextView: TextView) {
        // The button appears only when items are hidden. With maxVisibleItems 3 and 5 items, it
        // shows 5.
        if (getItems().size > maxVisibleItems) {
            showAllTextView.text = String.format(
                AppUtils.resString2(StringIds.detail_block_show),
                getItems().size
            )
            showAllTextView.setOnClickListener(this)
            showAllTextView.show()
        } else {
            showAllTextView.hide()
        }
    }

    override fun onClick(view: View) {
        if (!clickable) {
            return
        }
        val viewId = view.id
        if (viewId == ViewIds.cell_click_area) {
            // The index tag was set in onBind.
            val index = view.tag as Int
            onCellClicked(view, getItems()[index])
        } else if (viewId == ViewIds.text_section_header_show_all) {
            navigator.displayPage()
        }
    }

    override fun isVisible(): Boolean {
        // The section is hidden when there are no items.
        return !getItems().isNullOrEmpty()
    }

    class PreviewViewHolder(view: View) : TitledSection.TitledViewHolder(view) {
        val cellContainer: ViewGroup = view.findViewById(ViewIds.list_container)
        val showAllTextView: TextView = view.findViewById(ViewIds.text_section_header_show_all)
    }

    companion object {

        private val TAG = PreviewListSection::class.java.simpleName
    }
}
