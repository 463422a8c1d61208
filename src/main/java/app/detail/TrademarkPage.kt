/*
 * Shows the detail page for one trademark, loaded from Realm by its id. setTrademarkId must run
 * first, because loadEntity, getPageKey and most sections read entityId, and the members here read
 * the loaded trademark through entity. For each configured block, sectionsForSectionBlock matches
 * the renderer's type and gives it data built from the trademark; a block of any other type yields
 * null. A TrademarkManager built from realm and transactionRealm supplies the per-trademark
 * session that holds the user's note, and it is closed when the page is destroyed. The menu and
 * share actions also use the trademark's name.
 */
package app.detail

import android.view.Menu
import android.view.View
import app.category2.EntityType2
import de.elmenex.messeapp.core.AnalyticsTracker
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.R
import de.elmenex.messeapp.core.ShareHelper
import de.elmenex.messeapp.core.fragments.detailpage.GalleryImage
import de.elmenex.messeapp.core.tools.resString
import de.elmenex.messeapp.core.tools.DisplayFormatter
import app.extensions.getCategoriesByType
import app.detailpage.DetailPageStickyHeaderConfig
import io.realm.kotlin.where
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
import app.trademark.Trademark
import app.trademark.TrademarkManager
import java.util.Date
import javax.inject.Inject

class TrademarkPage @Inject constructor() : DetailPageItem<Trademark>() {
    companion object {}
    override lateinit var entityId: String
    override val fragmentContainerId: Int
        get() = R.drawable.detail_page_menu
    override val contentLayoutId: Int
        get() = R.drawable.detail_page_toolbar
    /**
     * Reads entityId, which must be set by then or the lateinit read throws.
     */
    override fun getPageKey(): String = AnalyticsTracker.PageRoute.TRADEMARK_DETAILS.toString() + entityId
    override val trackingPrefix = "trademark"

    /**
     * Built in the property initializer, so realm and transactionRealm must already be usable when
     * the page is constructed. The manager lives as long as the page and is closed in
     * onDestroyInternal.
     */
    private val trademarkManager: TrademarkManager = TrademarkManager.builder()
        .setRealm(realm)
        .setCache(transactionRealm)
        .build()

    fun setTrademarkId(trademarkId: String) {
        this.entityId = trademarkId
    }

    /**
     * Returns the first Trademark whose realmId equals entityId, or null when none matches.
     */
    override fun loadEntity(): Trademark? {
        return realm.where<Trademark>()
            .equalTo("realmId", entityId)
            .findFirst()
    }

    /**
     * Read once, when the page is constructed, from the global settings.
     */
    override val blocks = AppGlobals.getDatabase().getSettings().trademarkTabs

    override fun createHeader(): DetailPageStickyHeaderConfig {
        return DetailPageStickyHeaderConfig(
            entity.logoUrl,
            title = entity.name,
            subtitle = DisplayFormatter.trademarkExhibitorNames(entity)
        )
    }

    override fun sectionsForSectionBlock(sectionBlock: SectionBlock.BlockRenderer<*>): List<SectionItem>? {
        // Fetched before the when for every block type, although only the NotesSection branch
        // reads the session.
        val session = trademarkManager.getOrCreateFor(entity)
        return when (sectionBlock) {
            is InfoBlock -> sectionBlock.render(InfoBlock.Data(
                entity.name,
                imageUrl = entity.logoUrl,
                onClick = View.OnClickListener { toggleFavorite() }
            ))
            is DescriptionSection -> {
                // Passes the trademark's own description title along with the localized default
                // block title.
                sectionBlock.render(DescriptionSection.DescriptionData(
                    entity.description, entity.descriptionTitle, resString(R.string.detail_block_description), entity.name
                ))
            }
            is GallerySection -> {
                // only image media is shown in the gallery
                val images = entity.media.filter { it.label.startsWith("image") }
                    .map { GalleryImage(it.id, null, it.url, it.etag) }
                sectionBlock.render(GallerySection.GallerySectionData(
                    resString(R.string.detail_block_gallery), images, entity.name)
                )
            }
            is CategorySection -> {
                // Falls back to an empty list when currentActivity or its realm is null.
                val allCategories = currentActivity?.realm?.getCategoriesByType(EntityType2.TRADEMARK) ?: listOf()
                // Keeps direct bindings whose category is not hidden and lies under this
                // section's context, ordered by orderKey ignoring case.
                val categories = entity.categoryBindings
                    .filter { it.isFlagged }
                    .map { it.linkedEntity }
                    .filterNot { it.isHidden || !it.hasAncestor(sectionBlock.contextName) }
                    .sortedBy { it.orderKey.lowercase() }
                // Passes both every trademark category in the realm and the filtered, sorted
                // direct categories from above.
                sectionBlock.render(CategorySection.CategoryData(
                    entityId,
                    allCategories,
                    EntityType2.TRADEMARK,
                    categories,
                    entity.name
                ))
            }
            is OrganizationSection -> {
                // The last argument is a function applied to each listed item, which passes this
                // trademark's entityId into it through withProductIds.
                sectionBlock.render(OrganizationSection.OrganizationSectionData(
                    resString(R.string.detail_block_list_exhibitors), entity.exhibitors, entity.name,
                    { it.withProductIds(entityId) }
                ))
            }
            is ProductSection -> {
                // Same pattern as the exhibitor list, but each product item receives the id
                // through withTrademarkIds.
                sectionBlock.render(ProductSection.ProductSectionData(
                    resString(R.string.detail_block_list_products),
                    entity.products,
                    entity.name,
                    { it.withTrademarkIds(entityId) }
                ))
            }
            is LinkListSection -> {
                sectionBlock.render(LinkListSection.LinkSectionData(
                    resString(R.string.detail_block_list_links),
                    entity.links,
                    entity.name,
                    ItemListAdapter.ListType.PRODUCT,
                    entityId
                ))
            }
            is NotesSection -> {
                // The save callback writes the edited text back to the session created by
                // trademarkManager.
                sectionBlock.render(NotesSection.NotesData(
                    entityId,
                    session.note,

                    trackingPrefix,
                    { text ->
                        transactionRealm.executeTransaction {
                            // Sets the timestamp and the note in one transaction, so both are
                            // committed together.
                            session.noteTimestamp = Date().time
                            session.note = text
                        }
                    }
                ))
            }
            else -> null
        }
    }

    override fun onExtraMenuAction() {
        // String.replace swaps every occurrence of the placeholder for the trademark name, in both
        // the subject and the text.
        val subject = resString(R.string.recommendation_default_subject_trademark).replace("#trademarkname", entity.name)
        val text = resString(R.string.recommendation_default_text_trademark).replace("#trademarkname", entity.name)
        ShareHelper().apply {
            setSubject(subject)
            setText(text)
            share()
        }
        // The action is tracked after share() returns, with the label "trademark_" followed by the
        // name.
        AnalyticsTracker.getInstance().trackAction(
            AnalyticsTracker.TrackingAction.SOCIALMEDIA_CHANNEL_LIST,
            "trademarkDetails_optionButtonSocialMedia ",
            "trademark_" + entity.name
        )
    }

    override fun onCreateMenu(menu: Menu) {
        super.onCreateMenu(menu)
        prepareNavigationMenu(menu)
        // The navigation menu is always prepared. The favourite and website entries are prepared
        // only when getUserContent returns a non-null value.
        getUserContent()?.let {
            prepareFavoriteMenu(menu, it)
            prepareWebsiteMenu(menu, it)
        }
    }

    override fun onViewCreated() {
        super.onViewCreated()
        // The toolbar title falls back to the trademark name only when no interactive section is
        // present.
        if (!hasInteractiveSection()) {
            title = entity.name
        }
    }

    override fun onDestroyInternal() {
        super.onDestroyInternal()
        // Runs after the base cleanup and releases the manager that was built when the page was
        // constructed.
        trademarkManager.close()
    }
}
