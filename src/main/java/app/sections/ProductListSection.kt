/*
 * Shows products as a vertical preview list, with cells bound and clicked through a
 * ProductCellManager that has badges on and exhibitors hidden. A product repository is built
 * lazily from the current activity's realms and given to the cell manager. Neither exists until a
 * cell is first bound or clicked. The navigator opens the full product list with the data's filter
 * and title.
 */
package app.sections

import android.view.View
import app.injection.PreviewListSection
import app.pages.PageItem
import app.sections.ProductSection.ProductSectionData
import data.product.ProductRealm
import data.product.ProductRepository
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.list.cellmanager.ProductCellManager

class ProductListSection(
        sectionId: String? = null,
        maxItems: Int,
        private val sectionData: ProductSectionData
        ) : PreviewListSection<ProductRealm>(sectionId, maxItems) {

    override fun getTitle(): String = sectionTitle

    override fun getItems(): List<ProductRealm> = products

    private val sectionTitle = sectionData.sectionTitle

    private val products = sectionData.products

    /**
     * Service and CellManager
     */

    private val service by lazy {
        // The realms come from the current activity; with no activity both are null.
        AppGlobals.get().activityHolder().currentActivity().let {
            ProductRepository.builder()
                    .setProductRealm(it?.realm)
                    .setSourceRealm(it?.ucRealm)
                    .build()
        }
    }

    /**
     * Creating this on first use also forces the repository to be built.
     */
    private val cellManager by lazy {
        ProductCellManager(pageManager, service).apply {
            badgeEnabled = true
            hideExhibitors = true
        }

    }

    override fun onAttach() {
        service.close()
    }

    /**
     * Rebuilt on every read, so each access yields a new page item.
     */
    override val navigator: PageItem
        get() {
        return pageManager.productsListPageItemBuilder.apply {
            sectionData.productsListEntityTypeFilter(this)
        }.withTitle(getTitle(), sectionData.contextName).build()
    }

    override fun bindCell(cellView: View, entity: ProductRealm) {
        cellManager.bindView(cellView, entity)
    }

    override fun onCellClicked(view: View, entity: ProductRealm) {
        cellManager.onItemClick(view, entity)
    }

    /**
     * Every product uses the cell manager's single layout, whatever the entity.
     */
    override fun getCellLayoutId(entity: ProductRealm): Int = cellManager.layoutResId

}
