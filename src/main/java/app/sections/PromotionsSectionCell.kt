/*
 * Shows promotion entities as a grid section whose layout type comes from the section data, and is
 * elevated when highlighted. Each cell shows the entity's URL as subtitle, its title and its logo,
 * with colors overridden by the section data when set. Clicking opens the promotion's detail page,
 * and getPageItem builds the full promotions list page.
 */
package app.sections

import android.view.View
import app.exhibitor.ExhibitorEntity
import app.injection.GridItemAdapter
import app.pages.PageItem
import com.squareup.picasso.Picasso
import de.elmenex.messeapp.core.ResourceIdsMain
import de.elmenex.messeapp.core.StringIds
import de.elmenex.messeapp.core.tools.AppUtils

class PromotionsSectionCell(
    contextName: String? = null,
    config: Int,
    private val highlighted: Boolean = false,
    data: PromotionsSection.PromotionsData,
) : GridItemAdapter<ExhibitorEntity>(
    contextName, config, data.layoutType(), data
) {
    private val sectionData = data
    private val contextName = data.contextName()
    private val entities = data.entities()

    override fun getItems(): List<ExhibitorEntity> = entities

    override fun getTitle(): String = contextName

    override fun isElevated(): Boolean = highlighted

    override fun bindPlaceholder(viewHolder: PlaceholderViewHolder) {
        viewHolder.binding.apply {
            // The placeholder reports the number of items, formatted into the promotions count
            // string.
            textView.text = AppUtils.resFormat(StringIds.promotionsCount, getItems().size)
            imageView.setImageResource(ResourceIdsMain.promotionPlaceholder)
        }
    }

    override fun bindContent(viewHolder: ContentViewHolder, entity: ExhibitorEntity) {
        viewHolder.binding.apply {
            subtitle.text = entity.url
            title.text = entity.title

            // A null color leaves the view's current text color; otherwise the value is converted
            // with toInt before it is applied.
            sectionData.subtitleColor()?.let { subtitle.setTextColor(it.toInt()) }
            sectionData.titleColor()?.let {
                title.setTextColor(it.toInt())
            }

            // With no logo, the fixed placeholder is shown. Otherwise Picasso loads the logo into
            // the image.
            when (entity.logoUrl) {
                null -> image.setImageResource(ResourceIdsMain.promotionPlaceholder)
                else -> Picasso.with(viewHolder.itemView.context).load(entity.logoUrl).into(image)
            }
        }
    }

    override fun onItemClicked(view: View, entity: ExhibitorEntity) {
        // The detail page is looked up by the entity's realmId.
        val page = pageManager.promotionDetailPageItemBuilder.setPromotionId(entity.realmId).build()
        page.displayPage()
    }

    /**
     * Uses the same configuration, page key and compact flag as the list cell's navigator, and
     * builds a new page item on each call.
     */
    override fun getPageItem(): PageItem = with(pageManager) {
        promotionsListPageItemBuilder
            .apply(sectionData.configure())
            .withTitle(getTitle(), sectionData.pageKey())
            .compactMode(sectionData.isCompact())
            .build()
    }
}
