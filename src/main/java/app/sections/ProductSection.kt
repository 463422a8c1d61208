/*
 * Chooses how a product section is rendered. The layout mode comes from the constructor or,
 * failing that, the app settings. It picks between a vertical preview list and a carousel and sets
 * how many products are shown. Both values are lazy, so settings are read when first needed rather
 * than at construction.
 */
package app.sections

import app.injection.SectionItem
import app.productlist.ProductListControllerBuilder
import data.product.ProductRealm
import de.elmenex.messeapp.core.AbstractAppSettings.LayoutMode
import de.elmenex.messeapp.core.AppGlobals

class ProductSection(
        layoutMode: LayoutMode? = null,
        itemCountOverride: Int? = null,
        private val compact: Boolean = false
        ) : SectionBlock.BlockRenderer<ProductSection.ProductSectionData>() {

    private val layoutType: LayoutMode by lazy {
        layoutMode ?: AppGlobals.get().settings.layoutMode
    }

    /**
     * An explicit override wins. Otherwise LIST shows 3 and CAROUSEL 20, so a null override in
     * carousel mode gives 20.
     */
    val itemCount : Int by lazy {
        itemCountOverride ?: when (layoutType) {
            LayoutMode.LIST -> 3
            LayoutMode.CAROUSEL -> 20
        }
    }

    override fun buildItems(data: ProductSectionData): List<SectionItem> {

        // Always returns exactly one section, and only the carousel receives the compact flag.
        return when(layoutType) {
            LayoutMode.LIST ->
                listOf(
                        ProductListSection(
                                maxItems = itemCount,
                                sectionData = data
                        )
                )
            LayoutMode.CAROUSEL ->
                listOf(
                        ProductCarouselSection(
                                maxItems = itemCount,
                                compact = compact,
                                sectionData = data
                        )
                )
        }

    }

    data class ProductSectionData(
            val sectionTitle: String,
            val products: List<ProductRealm>,
            val contextName: String? = null,
            val productsListEntityTypeFilter: (ProductListControllerBuilder) -> Unit = { },
    ) : SectionData
}
