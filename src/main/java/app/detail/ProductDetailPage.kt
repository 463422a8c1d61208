/*
 * Builds a product detail page from a ProductRealm that is looked up by the id given to
 * setProductId. Each configured section block is matched by its runtime type and filled with the
 * product's fields. A repository component built on the page's realm and transaction realm
 * supplies per-user content such as notes while sections render, and it is closed when the page is
 * destroyed. setProductId must run before the entity loads or anything reads entityId. The page
 * also fills the sticky header, menu, title and a share action.
 */
package app.detail

import android.view.Menu
import app.category2.EntityType2
import app.detailpage.DetailPageStickyHeaderConfig
import app.extensions.getCategoriesByType
import app.injection.SectionItem
import app.lists.ItemListAdapter
import app.sections.CategorySection
import app.sections.DescriptionSection
import app.sections.GallerySection
import app.sections.InfoBlock
import app.sections.LinkListSection
import app.sections.NotesSection
import app.sections.OrganizationSection
import app.sections.ProductSection
import app.sections.SectionBlock
import app.sections.StandListSource
import app.sections.TrademarksSectionProvider
import data.product.ProductRealm
import data.product.ProductRepository
import de.elmenex.messeapp.core.AnalyticsTracker
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.R
import de.elmenex.messeapp.core.ShareHelper
import de.elmenex.messeapp.core.fragments.detailpage.GalleryImage
import de.elmenex.messeapp.core.tools.AppUtils
import de.elmenex.messeapp.core.tools.DisplayFormatter
import java.util.Date
import java.util.Locale
import javax.inject.Inject

/**
 * The page is injectable with no constructor arguments, and the ProductRealm type argument fixes
 * the inherited entity to a product.
 */
open class ProductDetailPage @Inject constructor() : DetailPageItem<ProductRealm>() {

    /**
     * entityId is set only through setProductId. It serves as the realmId query key in loadEntity
     * and as the id that several section list filters narrow by.
     */
    override lateinit var entityId: String

    /**
     * entityId is lateinit: setProductId must run before this, or the access throws
     * UninitializedPropertyAccessException.
     */
    override fun getPageKey(): String = "${AnalyticsTracker.PageRoute.PRODUCT_DETAILS}$entityId"

    /**
     * trackingPrefix is also handed to the notes section, so note tracking shares the "product"
     * prefix.
     */
    override val trackingPrefix = "product"

    override val fragmentContainerId: Int = R.drawable.ic_product_detail

    override val contentLayoutId: Int = R.drawable.ic_product_header

    /**
     * The component is built once per page from the inherited realm and transactionRealm.
     * onDestroyInternal closes it, so it must not be used afterwards.
     */
    private val component = ProductRepository.builder()
            .setRealm(realm)
            .setAsyncRealm(transactionRealm)
            .build()

    override val blocks: List<SectionBlock> = AppGlobals.getDatabase().getSettings().newsTabs

    /**
     * setProductId has to be called before loadEntity or getPageKey, which both read entityId.
     */
    fun setProductId(productId: String) {
        entityId = productId
    }

    override fun createHeader(): DetailPageStickyHeaderConfig {
        // The arguments are positional: subtitle, description, null for the third slot, name, and
        // the exhibitor names formatted from the product.
        return DetailPageStickyHeaderConfig(
                entity.subtitle,
                entity.description,
                null,
                entity.name,
                DisplayFormatter.productExhibitorNames(entity))
    }

    override fun sectionsForSectionBlock(sectionBlock: SectionBlock.BlockRenderer<*>): List<SectionItem>? {
        // The user content is fetched on every call, although only the notes section reads it.
        val content = component.getSourceFor(entity)

        // A block of any type not listed yields null, so nothing is rendered for it. The product
        // section lists every product of this product's exhibitors except this one. For example,
        // exhibitor A with p1 and p2 and exhibitor B with p3, viewed from p1, gives p2 and p3. The
        // organization and product list filters both narrow by the exhibitor ids.
        return when (sectionBlock) {

            is InfoBlock -> sectionBlock.render(
                    InfoBlock.Data(
                            entity.name,
                            null,
                            entity.subtitle) {
                        // The info block's callback toggles the favorite state of this page's
                        // product.
                        toggleFavorite()
                    })

            is StandListSource -> sectionBlock.render(
                    StandListSource.StandSectionData(
                            sectionTitle = AppUtils.resString2(R.string.detail_block_stands),
                            standItems = entity.stands.mapTo(arrayListOf<StandListSource.StandItem>()) {
                                // Each of the product's stands becomes one stand item. The list
                                // filter limits a full stand list to stands tied to this product
                                // id.
                                StandListSource.StandItem(it)
                            },
                            contextName = entity.name,
                            standListEntityTypeFilter = { it.withProductIds(entityId) }
                    ))

            is DescriptionSection -> sectionBlock.render(
                    DescriptionSection.DescriptionData(
                            entity.phone,
                            entity.contactEmail,
                            AppUtils.resString2(R.string.detail_block_description),
                            entity.name
                    ))

            is GallerySection -> sectionBlock.render(
                    GallerySection.GallerySectionData(
                            sectionTitle = AppUtils.resString2(R.string.detail_block_gallery),
                            images = entity.media.filter { it.label.startsWith("image") }.mapTo(arrayListOf<GalleryImage>()) {
                                // Only media whose label starts with "image" reach the gallery, so
                                // labels "image_1" and "video_1" give one image. The second
                                // GalleryImage argument is always null here.
                                GalleryImage(it.id, null, it.url, it.thumbnailUrl)
                            },
                            contextName = entity.name))

            is CategorySection -> sectionBlock.render(
                    CategorySection.CategoryData(
                            relatedEntityId = entityId,
                            rootCategories = currentActivity?.realm?.getCategoriesByType(EntityType2.PRODUCT)
                                    ?: emptyList(),
                            categoryType = EntityType2.PRODUCT,
                            categories = entity.categoryBindings.filter { it.isFlagged }.map { it.linkedEntity }.filter {
                                // Keeps only direct bindings whose linked entity is not hidden
                                // and lies under this section's context. Sorting lowercases with
                                // Locale.ROOT, so the order does not change with the device
                                // language.
                                !it.isHidden && it.hasAncestor(sectionBlock.contextName)
                            }.sortedWith(compareBy { it.orderKey.lowercase(Locale.ROOT) }),
                            contextName = entity.name
                    ))

            is OrganizationSection -> sectionBlock.render(OrganizationSection.OrganizationSectionData(
                    sectionTitle = AppUtils.resString2(R.string.detail_block_list_exhibitors),
                    organizations = entity.exhibitors,
                    contextName = entity.name,
                    organizationsListEntityTypeFilter = { it.withExhibitorIds(*entity.exhibitors.map { ex -> ex.id }.toTypedArray()) })
            )

            is ProductSection -> sectionBlock.render(
                    ProductSection.ProductSectionData(
                            sectionTitle = AppUtils.resString2(R.string.detail_block_list_products_product),
                            products = entity.exhibitors
                                    .flatMap { it.products }
                                    .filter { it.id != entityId },
                            contextName = entity.name,
                            productsListEntityTypeFilter = { builder ->
                                builder.withExhibitorIds(*entity.exhibitors.map { it.id }.toTypedArray())
                            }))

            is TrademarksSectionProvider -> sectionBlock.render(
                    TrademarksSectionProvider.TrademarksSectionData(
                            sectionTitle = AppUtils.resString2(R.string.detail_block_list_trademarks),
                            trademarks = entity.trademarks,
                            contextName = entity.name,
                            trademarksListEntityTypeFilter = { withProducts(entityId) }))

            is LinkListSection -> sectionBlock.render(
                    LinkListSection.LinkSectionData(
                            AppUtils.resString2(R.string.detail_block_list_links),
                            entity.links,
                            entity.name,
                            ItemListAdapter.ListType.PRODUCT,
                            entityId))

            is NotesSection -> sectionBlock.render(
                    NotesSection.NotesData(
                        entityId,
                        content.note,
                        trackingPrefix) { notes ->
                        transactionRealm.executeTransaction {
                            // This runs inside a transaction on transactionRealm, which is what
                            // allows the managed content object to be changed. The timestamp
                            // (current epoch milliseconds) and the note are committed together.
                            content.noteTimestamp = Date().time
                            content.note = notes

                        }
                    })

            else -> null
        }
    }

    override fun onExtraMenuAction() {
        // The "#productname" placeholder in both the subject and the text resource is replaced
        // with the product's name before the share starts.
        ShareHelper().apply {
            setSubject(AppUtils.resString2(R.string.recommend_default_subject_product)
                    .replace("#productname", entity.name))
            setText(AppUtils.resString2(R.string.recommend_default_text_product)
                    .replace("#productname", entity.name))
        }
                .share()
        // The analytics action is logged after the share call returns, with the product name in
        // its label.
        AnalyticsTracker.getInstance().trackAction(AnalyticsTracker.TrackingAction.SOCIALMEDIA_CHANNEL_LIST, "productDetails_optionButtonSocialMedia ", "product_${entity.name}")
    }

    // MENU & NAVIGATION
    override fun onCreateMenu(menu: Menu) {
        super.onCreateMenu(menu)
        prepareNavigationMenu(menu)
        // The navigation menu is always prepared. Without user content, the favorite and website
        // entries are skipped.
        val content = getUserContent() ?: return

        prepareFavoriteMenu(menu, content)
        prepareWebsiteMenu(menu, content)
    }

    override fun onViewCreated() {
        super.onViewCreated()
        // The title is set to the product name only when no interactive section is present.
        if (!hasInteractiveSection()) {
            title = entity.name

        }
    }

    override fun onDestroyInternal() {
        super.onDestroyInternal()
        // The repository component is closed after the parent's cleanup has run.
        component.close()
    }

    // MODEL
    override fun loadEntity(): ProductRealm? {
        // The query matches realmId against entityId and returns the first hit, or null when no
        // product matches.
        return realm.where(ProductRealm::class.java)
                .equalTo("realmId", entityId)
                .findFirst()
    }

    companion object
}
