/*
 * Feeds a ListSection with the section data's trademarks, binding each name and logo, plus a
 * placeholder cell that shows the item count. Clicking an entry opens that trademark's detail
 * page. getPageItem builds the full trademark list page with the data's entity type filter, the
 * section title and its context name.
 */
package app.sections

import android.view.View
import app.injection.ListSection
import app.list.ListPageFragment
import app.pages.PageItem
import app.trademark.Trademark
import com.squareup.picasso.Picasso
import de.elmenex.messeapp.core.R
import de.elmenex.messeapp.core.tools.AppUtils

/**
 * Trademarks as a horizontal carousel of at most listLimit logos; compactMode draws it elevated.
 */
class TrademarksCarouselSection(
    sectionId: String? = null,
    private val compactMode: Boolean = false,
    listLimit: Int,
    private val data: TrademarksSectionProvider.TrademarksSectionData,
) : ListSection<Trademark>(sectionId, listLimit, data) {

    override fun getTitle(): String = data.sectionTitle

    override fun getItems(): List<Trademark> = data.trademarks

    override fun isElevated(): Boolean = compactMode

    override fun bindPlaceholder(viewHolder: PlaceholderViewHolder) {
        viewHolder.binding.apply {
            // getItems().size is the size of the whole trademarks list from data.
            textView.text = AppUtils.resFormat(R.string.item_count_format, getItems().size)
            imageView.setImageResource(R.drawable.placeholder)
        }
    }

    override fun bindContent(viewHolder: ListItemViewHolder, entity: Trademark) {
        viewHolder.binding.apply {
            title.text = entity.name
            // An entity with no logo URL gets the placeholder drawable; otherwise Picasso loads
            // the logo into the same view. Both branches set the image, so a recycled view never
            // keeps an old logo.
            if (entity.logoUrl == null) {
                image.setImageResource(R.drawable.placeholder)
            } else {
                Picasso.with(viewHolder.itemView.context).load(entity.logoUrl).into(image)
            }
        }
    }

    override fun onItemClicked(view: View, entity: Trademark) {
        pageManager.trademarkDetailPageItemBuilder
            .withTrademarkId(entity.id)
            .build()
            .displayPage()
    }

    override fun getPageItem(): PageItem {
        return pageManager.trademarksListPageItemBuilder.apply {
            data.trademarksListEntityTypeFilter(this)
        }.withTitle(getTitle(), data.contextName).build()
    }
}
