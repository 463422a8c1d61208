/*
 * Shows products as a carousel list section whose title and items come from the shared
 * ProductSectionData. Each product cell gets a title and a remote logo, and the placeholder cell
 * shows the product count. Tapping a product opens its detail page. The section's page item opens
 * the full product list with the data's filter applied.
 */
package app.sections

import android.view.View
import app.injection.ListSection
import app.list.ListPageFragment
import app.pages.PageItem
import app.sections.ProductSection.ProductSectionData
import com.squareup.picasso.Picasso
import data.product.ProductRealm
import de.elmenex.messeapp.core.R
import de.elmenex.messeapp.core.tools.AppUtils

@Suppress("LeakingThis")
class ProductCarouselSection(
        sectionId: String? = null,
        maxItems: Int,
        private val compact: Boolean = false,
        private val sectionData: ProductSectionData
        ) : ListSection<ProductRealm>(sectionId, maxItems, sectionData) {

    override fun getTitle(): String = sectionTitle

    override fun getItems(): List<ProductRealm> = products

    private val sectionTitle = sectionData.sectionTitle

    private val products = sectionData.products

    /**
     * Elevation follows the compact flag that ProductSection passes in.
     */
    override fun isElevated(): Boolean = compact



    override fun bindPlaceholder(viewHolder: PlaceholderViewHolder) {
        viewHolder.binding.apply {
            // getItems() returns the whole product list, so this count is not capped at maxItems
            // here.
            textView.text = AppUtils.resFormat(R.string.item_count_format, getItems().size)
            imageView.setImageResource(R.drawable.placeholder)
        }
    }

    override fun bindContent(viewHolder: ListItemViewHolder, entity: ProductRealm) {
        viewHolder.binding.apply {
            title.text = entity.title

            // A product without a logo URL gets the bundled placeholder instead of a Picasso load.
            if (entity.logoUrl == null) {
                image.setImageResource(R.drawable.placeholder)
            } else {
                Picasso.with(viewHolder.itemView.context).load(entity.logoUrl).into(image)
            }
        }
    }

    override fun onItemClicked(view: View, entity: ProductRealm) {
        pageManager.productDetailPageItemBuilder
                .setProductId(entity.realmId)
                .build()
                .displayPage()
    }

    override fun getPageItem(): PageItem {
        return pageManager.productsListPageItemBuilder.apply {
            // The caller's filter callback configures the builder before the title and context
            // name are set and the page is built.
            sectionData.productsListEntityTypeFilter(this)
        }.withTitle(getTitle(), sectionData.contextName).build()
    }


}
