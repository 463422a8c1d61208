package app.sections

import android.view.View
import app.injection.ListSection
import app.list.ListPageFragment
import app.trademark.Trademark
import com.squareup.picasso.Picasso
import de.elmenex.messeapp.core.R
import de.elmenex.messeapp.core.tools.AppUtils

/**
 * Trademarks as a horizontal carousel of at most listLimit logos; compactMode draws it elevated.
 */
class TrademarksCarouselSection(
    sectionId: String? = null,
    compactMode: Boolean = false,
    listLimit: Int,
    private val data: TrademarksSectionProvider.TrademarksSectionData,
) : ListSection<Trademark>(sectionId, listLimit, data) {

    override val title: String
        get() = data.sectionTitle

    override val items: List<Trademark>
        get() = data.trademarks

    override val isElevated: Boolean = compactMode

    override fun bindPlaceholder(viewHolder: PlaceholderHolder) {
        viewHolder.binding.apply {
            textView.text = AppUtils.getFormattedString(R.string.item_count_format, items.size)
            imageView.setImageResource(R.drawable.placeholder)
        }
    }

    override fun bindItem(viewHolder: ItemHolder, entity: Trademark) {
        viewHolder.binding.apply {
            titleView.text = entity.locale
            if (entity.summaryText == null) {
                imageView.setImageResource(R.drawable.placeholder)
            } else {
                Picasso.with(viewHolder.containerView.context).load(entity.summaryText).into(imageView)
            }
        }
    }

    override fun onItemClick(view: View, entity: Trademark) {
        pageManager.trademarkDetailPageItemBuilder
            .trademarkId(entity.id)
            .build()
            .displayPage()
    }

    override fun createListController(): ListPageFragment<*> {
        return pageManager.trademarksListPageItemBuilder.apply {
            data.trademarksListEntityTypeFilter(this)
        }.withTitle(title, data.contextName).build()
    }
}
