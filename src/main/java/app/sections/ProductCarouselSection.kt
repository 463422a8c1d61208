package app.sections

import android.view.View
import app.injection.ListSection
import app.list.ListPageFragment
import app.sections.ProductSection.ProductSectionData
import com.squareup.picasso.Picasso
import data.product.ProductRealm
import de.elmenex.messeapp.core.R
import de.elmenex.messeapp.core.tools.AppUtils

/**
 * Supports a product section drawn as a horizontal carousel.
 */
@Suppress("LeakingThis")
class ProductCarouselSection(
        sectionId: String? = null,
        maxItems: Int,
        compact: Boolean = false,
        private val sectionData: ProductSectionData
        ) : ListSection<ProductRealm>(sectionId, maxItems, sectionData) {

    override val title: String
        get() = sectionTitle

    override val items: List<ProductRealm>
        get() = products

    private val sectionTitle = sectionData.sectionTitle

    private val products = sectionData.products

    /**
     * A compact section is drawn elevated.
     */
    override val isElevated: Boolean = compact



    override fun bindPlaceholder(viewHolder: PlaceholderHolder) {
        viewHolder.binding.apply {
            // Counts every product in the section data, not just the maxItems shown.
            textView.text = AppUtils.getFormattedString(R.string.item_count_format, items.size)
            imageView.setImageResource(R.drawable.placeholder)
        }
    }

    override fun bindItem(viewHolder: ItemHolder, entity: ProductRealm) {
        viewHolder.binding.apply {
            titleView.text = entity.title

            // A product with no image URL gets the static placeholder instead of a Picasso load.
            if (entity.imageUrl == null) {
                imageView.setImageResource(R.drawable.placeholder)
            } else {
                Picasso.with(viewHolder.containerView.context).load(entity.imageUrl).into(imageView)
            }
        }
    }

    override fun onItemClick(view: View, entity: ProductRealm) {
        pageManager.productDetail
                .withProductId(entity.realmId)
                .build()
                .display()
    }

    override fun createListController(): ListPageFragment<*> {
        // The section's entity-type filter is applied before title and build, so the full list
        // matches this preview.
        return pageManager.productsList.apply {
            sectionData.productsListEntityTypeFilter(this)
        }.withTitle(title, sectionData.contextName).build()
    }


}
