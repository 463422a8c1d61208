/*
 * Shows the detail page for one promotion, which is stored as an ExhibitorEntity and looked up in
 * Realm by entityId. A caller must set entityId through setPromotionId before loadEntity or
 * getPageKey runs, because the property is lateinit and the lazy cache key captures it. For each
 * configured SectionBlock, sectionsForSectionBlock builds list items from fields of the loaded
 * entity. It returns null for block types it does not handle, and an empty list when the data for
 * a handled block is missing. The options menu adds share, navigation and favorite actions, and
 * the repository built at construction is closed when the fragment is destroyed.
 */
package app.detail

import android.view.Menu
import android.view.View
import app.detailpage.DetailPageStickyHeaderConfig
import app.exhibitor.ExhibitorEntity
import app.exhibitor.PromotionRepository
import app.joboffer2.JobOffer
import app.persons.Person
import app.realm.model.RealmContent
import app.realm.model.RealmEntity
import app.sections.DescriptionSection
import app.sections.GallerySection
import app.sections.InfoBlock
import app.sections.InfoSection
import app.sections.LinkSection
import app.sections.LinkedEntityBlock
import app.sections.OrganizationSection
import app.sections.SectionBlock
import app.injection.SectionItem
import app.sections.StandListSource
import app.trademark.Trademark
import data.product.ProductRealm
import de.elmenex.messeapp.core.AnalyticsTracker
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.R
import de.elmenex.messeapp.core.ResourceIdsMain
import de.elmenex.messeapp.core.ShareHelper
import de.elmenex.messeapp.core.business.domain.model.EntityType
import de.elmenex.messeapp.core.fragments.detailpage.GalleryImage
import de.elmenex.messeapp.core.tools.AppUtils
import de.elmenex.messeapp.core.tools.DateUtils
import io.realm.kotlin.where
import matchdata.MatchEntity
import news.NewsItem
import java.util.TimeZone
import javax.inject.Inject

class PromotionDetailFragment @Inject constructor() : DetailPageItem<ExhibitorEntity>() {

    /**
     * Reading this before setPromotionId assigns it throws UninitializedPropertyAccessException.
     */
    override lateinit var entityId: String

    /**
     * Built once, on first access, by appending entityId to the route name with no separator;
     * changing entityId afterwards does not change the key.
     */
    private val cacheKey: String by lazy { AnalyticsTracker.PageRoute.PROMOTION_DETAILS.toString() + entityId }
    private val typeName = "promotion"
    private val titleResId = ResourceIdsMain.FRAGMENT_PROMOTION_DETAIL
    private val screenResId = ResourceIdsMain.fragment_promotion_detail_screen

    /**
     * Built at construction from the inherited realm and transactionRealm. It is closed in
     * onDestroyInternal.
     */
    private val injectorComponent: PromotionRepository =
        PromotionRepository.builder().setRealm(realm).setAsyncRealm(transactionRealm).build()

    /**
     * The blocks are read once, when the fragment is constructed, from the productTabs list of the
     * database's detail page config.
     */
    private val sections: List<SectionBlock> = AppGlobals.getDatabase().getDetailPageConfig().productTabs

    override fun createHeader(): DetailPageStickyHeaderConfig {
        return DetailPageStickyHeaderConfig(
            logoUrl = entity.logoUrl,
            backgroundUrl = entity.backgroundImageUrl,
            title = entity.title
        )
    }

    /**
     * The when matches the block's runtime type against the section classes it knows. A gallery
     * keeps only media whose contentType starts with "image", and the stand and organization
     * filters narrow their lists to this promotion or its exhibitor.
     */
    override fun sectionsForSectionBlock(sectionBlock: SectionBlock.BlockRenderer<*>): List<SectionItem>? = when (sectionBlock) {
        is InfoBlock -> sectionBlock.buildItems(
            InfoBlock.Data(
                title = entity.title,
                imageUrl = entity.logoUrl,
                onClick = View.OnClickListener { toggleFavorite() }
            )
        )

        is StandListSource -> sectionBlock.buildItems(
            StandListSource.StandSectionData(
                sectionTitle = AppUtils.resString2(R.string.detail_block_stands),
                standItems = entity.stands.map { StandListSource.StandItem(it) },
                contextName = entity.title,
                standListEntityTypeFilter = { it.withPromotionIds(entityId) }
            )
        )

        is OrganizationSection -> sectionBlock.buildItems(
            OrganizationSection.OrganizationSectionData(
                sectionTitle = AppUtils.resString2(R.string.STR_COMMON_ORGA),
                organizations = listOf(entity.exhibitor),
                contextName = entity.title,
                organizationsListEntityTypeFilter = { it.withExhibitorIds(entity.exhibitor.realmId) }
            )
        )

        is LinkedEntityBlock -> {
            // The promoted entity needs both a type and an id; if either is null, the block
            // renders nothing instead of falling back to null.
            val entityType = entity.promotedEntityType ?: return listOf()
            val linkedId = entity.promotedEntityId ?: return listOf()

            // This when is used as an expression and has no else branch, so it must cover every
            // EntityType; a new EntityType will not compile until it gets a pair here. EVENT and
            // EVENT_DATE both use the AGENDA_ITEM title.
            val (clazz, titleId) = when (entityType) {
                EntityType.ORGANIZATION -> MatchEntity::class.java to R.string.COMMON_COMPANY
                EntityType.PRODUCT -> ProductRealm::class.java to R.string.COMMON_PRODUCT
                EntityType.TRADEMARK -> Trademark::class.java to R.string.COMMON_BRANDNAME
                EntityType.EVENT -> RealmEntity::class.java to R.string.AGENDA_ITEM
                EntityType.EVENT_DATE -> RealmContent::class.java to R.string.AGENDA_ITEM
                EntityType.PERSON -> Person::class.java to R.string.CONTACT
                EntityType.NEWS -> NewsItem::class.java to R.string.COMMON_NEWS
                EntityType.JOB_OFFER -> JobOffer::class.java to R.string.COMMON_JOBOFFER
                EntityType.PROMOTION -> ExhibitorEntity::class.java to R.string.COMMON_PROMOTION
            }

            // Looks up the chosen model class by its "realmId" field on the fragment's realm; if
            // no row matches, the block renders nothing.
            val linkedEntity = realm.where(clazz)
                .equalTo("realmId", linkedId)
                .findFirst() ?: return listOf()

            sectionBlock.buildItems(LinkedEntityBlock.LinkedEntityData(AppUtils.resString2(titleId), linkedEntity))
        }

        is DescriptionSection -> sectionBlock.buildItems(
            DescriptionSection.DescriptionData(
                sectionTitle = AppUtils.resString2(R.string.STR_DETAILPAGE_LINK_DESCRIPTION),
                descriptionText = entity.descriptionLong,
                descriptionTitle = entity.descriptionTitle,
                contextName = entity.title
            )
        )

        is LinkSection -> buildLinkBlocks(sectionBlock)

        is GallerySection -> sectionBlock.buildItems(
            GallerySection.GallerySectionData(
                sectionTitle = AppUtils.resString2(R.string.detail_block_gallery),
                images = entity.media
                    .filter { it.contentType?.startsWith("image") == true }
                    .map { GalleryImage(it.id, null, it.url, it.etag) },
                contextName = entity.title
            )
        )

        is InfoSection -> sectionBlock.buildItems(
            InfoSection.InfoSectionData(
                sectionTitle = AppUtils.resString2(R.string.DETAILS),
                entries = listOf(
                    R.string.Updatedat to entity.validEnd,
                    R.string.CREATION to entity.validStart
                ).mapNotNull { (titleId, date) ->
                    date ?: return@mapNotNull null

                    // Rows whose date is null are dropped by mapNotNull. For example, if validEnd
                    // is null and validStart is set, only the CREATION row remains. Dates are
                    // formatted in UTC, and Updatedat is paired with validEnd.
                    AppUtils.resString2(titleId) to DateUtils.formatDateInZone(
                        date,
                        false,
                        false,
                        TimeZone.getTimeZone("UTC")
                    )
                }
            )
        )

        else -> null
    }

    /**
     * Only the URL link type produces items; every other link type returns null, the same result
     * as an unhandled block.
     */
    private fun buildLinkBlocks(linkSection: LinkSection): List<SectionItem>? = when (linkSection.linkType) {
        // When the promotion has no url, the result is an empty list, so the block has no rows.
        LinkSection.LinkType.URL -> {
            // The lambda reads entity.url again when clicked, not the value checked here.
            if (entity.url != null) {
                linkSection.buildItems(
                    LinkSection.LinkData(
                        sectionTitle = AppUtils.resString2(R.string.detail_block_list_links),
                        iconResId = null,
                        linkText = entity.url ?: "",
                        onClick = { AppUtils.openUrlOnUiThread(entity.url) }
                    )
                )
            } else {
                emptyList()
            }
        }

        else -> null
    }

    /**
     * Fills the share subject and message from resource templates, opens the share flow, and then
     * records a tracking action that carries the promotion title.
     */
    override fun onExtraMenuAction() {
        val url = AppUtils.resString2(R.string.GENERIC_URL)

        // The subject only replaces the #promotionname placeholder, while the message also puts
        // the generic app URL in place of #appurl.
        val subject = AppUtils.resString2(R.string.SOCIALMEDIA_SUBJECT_TEXT)
            .replace("#promotionname", entity.title)

        val text = AppUtils.resString2(R.string.SOCIALMEDIA_MESSAGE_TEXT)
            .replace("#promotionname", entity.title)
            .replace("#appurl", url)

        // The helper is configured inside apply and then share() is called on that same instance.
        ShareHelper().apply {
            this.setSubject(subject)
            this.setText(text)
        }.share()

        AnalyticsTracker.getInstance().trackAction(
            AnalyticsTracker.TrackingAction.SOCIALMEDIA_CHANNEL_LIST,
            "promotionDetails_optionButtonSocialMedia ",
            "promotion_${entity.title}"
        )
    }

    /**
     * Navigation entries are always prepared, while the favorite entry is added only when
     * getUserContent returns a non-null session.
     */
    override fun onCreateMenu(menu: Menu) {
        super.onCreateMenu(menu)

        prepareNavigationMenu(menu)

        val session = getUserContent() ?: return
        prepareFavoriteMenu(menu, session)
    }

    override fun onViewCreated() {
        super.onViewCreated()
        // The toolbar title is set to the promotion title only when no interactive section is
        // present.
        if (!hasInteractiveSection()) title = entity.title
    }

    override fun onDestroyInternal() {
        super.onDestroyInternal()

        // The repository is closed after the superclass teardown has run.
        injectorComponent.close()
    }

    /**
     * Returns null when no ExhibitorEntity has the given realmId.
     */
    override fun loadEntity(): ExhibitorEntity? = realm
        .where<ExhibitorEntity>()
        .equalTo("realmId", entityId)
        .findFirst()

    /**
     * Must be called before getPageKey is first read, or the cached key keeps the old id or fails
     * on the uninitialized property.
     */
    fun setPromotionId(promotionId: String) {
        entityId = promotionId
    }

    override val trackingPrefix: String get() = typeName

    override val blocks: List<SectionBlock> get() = sections

    override val contentLayoutId: Int get() = screenResId

    /**
     * Returns the promotion detail title resource id as the container id.
     */
    override val fragmentContainerId: Int get() = titleResId

    override fun getPageKey() = cacheKey

    companion object
}
