/*
 * Shows news items as a carousel of overlay cards, each with its exhibitor's name and logo. A
 * card's background shows whether the repository reports the item as visited. Tapping a card opens
 * a stories page over all the items at the tapped position, and "show all" opens the news list.
 * The section is hidden when it has no items.
 */
package app.category.sections

import android.view.LayoutInflater
import android.view.View
import app.binding.OverlayItemBinding
import app.injection.CarouselSection
import app.injection.SectionViewHolder
import app.pages.PageItem
import app.sections.ExhibitorSection
import com.squareup.picasso.Picasso
import de.elmenex.messeapp.core.R
import news.NewsItem
import news.NewsItemRepository

internal class ExhibitorList(title: String? = null, type: Int, private val params: ExhibitorSection.ExhibitorSectionData) : CarouselSection<NewsItem, ExhibitorList.BaseViewHolder>(
        title, type, params) {
    /**
     * Constant true, so isElevated always returns true.
     */
    private val headerEnabled = true
    private val entities = params.items
    private val selectionManager = NewsItemRepository.builder().build()
    private val title = params.title

    private fun bindExhibitor(viewHolder: ExhibitorViewHolder, entity: NewsItem) {
        val binding = viewHolder.binding
        val exhibitor = entity.exhibitor
        // Items without an exhibitor return before any view of the card is set.
        if (exhibitor == null) {
            return
        }
        binding.title.text = exhibitor.name
        val imageUrl = exhibitor.pictureUrl
        // A missing picture URL shows the bundled placeholder logo; otherwise Picasso loads the
        // image into the view.
        if (imageUrl == null) {
            binding.image.setImageResource(R.drawable.placeholder_logo)
        } else {
            Picasso.with(viewHolder.view.context).load(imageUrl).into(binding.image)
        }
        // The background reflects the entry's state in the repository.
        val source = selectionManager.getSource(entity)
        val isSelected = source.isVisited()
        if (!isSelected) {
            binding.layout.setBackgroundResource(R.drawable.bg_item_unselected)
        } else binding.layout.setBackgroundResource(R.drawable.bg_item_selected)
    }

    override fun bindItem(viewHolder: BaseViewHolder, entity: NewsItem) {
        // Only ExhibitorViewHolder is bound; any other BaseViewHolder passes through unchanged.
        if (viewHolder is ExhibitorViewHolder) {
            bindExhibitor(viewHolder, entity)
        }
    }

    override fun onItemClicked(v: View, entity: NewsItem) {
        // The whole list is passed, plus the tapped position. For example, tapping B in [A, B, C]
        // gives the ids of all three and index 1. indexOf yields -1 for an item not in the list.
        val entries = params.items.map(NewsItem::getId)
        val index = params.items.indexOf(entity)
        val navigator = config.newsItemStoriesPageItemBuilder.withNewsItemIds(entries).withPosition(index).build()
        navigator.displayPage()
    }

    override fun createItemHolder(v: View, viewType: Int): ExhibitorViewHolder {
        // Inflated without a parent; v only supplies the context.
        val binding = OverlayItemBinding.inflate(LayoutInflater.from(v.context))
        return ExhibitorViewHolder(binding)
    }

    override fun onAttach() {
        super.onAttach()
        selectionManager.close()
    }

    override fun onHide() {
        super.onHide()
        // unregister is skipped while the section is not bound.
        if (!isBound()) {
            return
        }
        unregister()
    }

    override fun getItems(): List<NewsItem> {
        return entities
    }

    /**
     * "Show all" opens the news list under the section's title.
     */
    override fun getPageItem(): PageItem {
        return config.newsItemsListPageItemBuilder.withTitle(title).build()
    }

    override fun isVisible(): Boolean {
        return params.items.isNotEmpty()
    }

    override fun getTitle(): String {
        return title
    }

    override fun isElevated(): Boolean {
        return headerEnabled
    }

    /**
     * Common holder type that lets bindItem check for the concrete ExhibitorViewHolder.
     */
    abstract class BaseViewHolder(view: View) : SectionViewHolder<NewsItem, BaseViewHolder>(view)

    class ExhibitorViewHolder(val binding: OverlayItemBinding) : BaseViewHolder(binding.root)

    companion object
}
