package app.detail

import app.category2.CategoryBinding
import app.injection.SectionItem
import app.injection.StartPageFragment
import app.match.UserProfileStore
import app.realm.model.RealmContent
import app.sections.BannerItemCell
import app.sections.ButtonCell
import app.sections.EmptyEntityBlock
import app.sections.EventDatesSectionProvider
import app.sections.HighlightSection
import app.sections.NewsSection
import app.sections.OrganizationSection
import app.sections.PersonDetailSection
import app.sections.ProductSection
import app.sections.SectionBlock
import app.sections.SectionBlock.BlockRenderer
import app.sections.StyledListSection
import data.product.ProductRealm
import de.elmenex.messeapp.core.AnalyticsTracker.PageRoute
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.R
import de.elmenex.messeapp.core.tools.resString
import io.realm.Realm
import io.realm.Sort
import matchdata.MatchEntity
import news.NewsItem
import sections.SponsorSection
import java.util.Date
import javax.inject.Inject

/**
 * The start page: the blocks of the settings' startPageSections, each filled with the content it
 * shows there (exhibitors, products, coming event dates, the latest news, the user's interests).
 */
class StartPageItem @Inject constructor(
    private val userProfileStore: UserProfileStore
) : SectionedPage() {

    /**
     * Content is read from the content realm, which is closed in onDestroyInternal.
     */
    private val realm: Realm = AppGlobals.getDatabase().getContentRealm()

    /**
     * The block scrolled to once the page shows; null keeps the top.
     */
    private var selectedIndex: Int? = null

    override val sectionBlocks: List<SectionBlock> = AppGlobals.getDatabase().getSettings().startPageSections

    fun setSelectedIndex(index: Int?) {
        selectedIndex = index
    }

    override fun getPageKey(): String = PageRoute.STARTPAGE.toString()

    override fun createFragment() = StartPageFragment()

    override fun sectionsForSectionBlock(sectionBlock: BlockRenderer<*>): List<SectionItem>? =
        when (sectionBlock) {
            is HighlightSection -> sectionBlock.render(null)
            is OrganizationSection -> sectionBlock.render(OrganizationSection.OrganizationSectionData(
                sectionTitle = resString(R.string.detail_block_list_exhibitors),
                organizations = realm.where(MatchEntity::class.java).findAll()))
            is ProductSection -> sectionBlock.render(ProductSection.ProductSectionData(
                sectionTitle = resString(R.string.detail_block_list_products),
                products = realm.where(ProductRealm::class.java).sort("name").findAll()))
            is EventDatesSectionProvider -> sectionBlock.render(EventDatesSectionProvider.EventDatesSectionData(
                sectionTitle = resString(R.string.detail_block_list_eventdates),
                eventDates = comingEventDates(),
                contextName = sectionBlock.contextName,
                sashIconResId = sectionBlock.iconResId,
                sashColor = sectionBlock.sashColor,
                textColor = sectionBlock.textColor,
                subtitleColor = sectionBlock.subtitleColor,
                showDate = sectionBlock.isShowDate))
            is NewsSection -> sectionBlock.render(NewsSection.NewsData(
                sectionTitle = resString(R.string.detail_block_list_news),
                newsItems = realm.where(NewsItem::class.java).findAll()
                    .sortedWith(OrganizationDetailPage.NewsDateComparator()),
                contextName = sectionBlock.contextName))
            is PersonDetailSection -> interestsSection(sectionBlock)
            is SponsorSection -> sectionBlock.render(null)
            is BannerItemCell -> sectionBlock.render(null)
            is ButtonCell -> sectionBlock.render(null)
            is EmptyEntityBlock -> sectionBlock.render(null)
            is StyledListSection -> sectionBlock.render(null)
            else -> null
        }

    /**
     * Event dates that have not ended yet, earliest first.
     */
    private fun comingEventDates(): List<RealmContent> =
        realm.where(RealmContent::class.java)
            .greaterThan("endTime", Date())
            .sort("startTime", Sort.ASCENDING)
            .findAll()

    /**
     * For each interest of the signed-in user, the event dates and exhibitors bound to it. Without a
     * stored profile both lists are empty and the section stays hidden.
     */
    private fun interestsSection(sectionBlock: PersonDetailSection): List<SectionItem> {
        val interests = userProfileStore.getStoredProfile()
            ?.let { userProfileStore.getInterestCategories(it) }
            ?: emptyList()
        val eventDateData = interests.mapNotNull { category ->
            val eventDates = realm.where(RealmContent::class.java)
                .`in`("realmId", boundEntityIds(category.categoryId))
                .findAll()
            if (eventDates.isEmpty()) null else category to eventDates.toList()
        }
        val exhibitorData = interests.mapNotNull { category ->
            val exhibitors = realm.where(MatchEntity::class.java)
                .`in`("realmId", boundEntityIds(category.categoryId))
                .findAll()
            if (exhibitors.isEmpty()) null else category to exhibitors.toList()
        }
        return sectionBlock.render(PersonDetailSection.PersonDetailData(
            sectionTitle = resString(R.string.detail_block_list_interests),
            eventDateData = eventDateData,
            exhibitorData = exhibitorData))
    }

    /**
     * The realm ids of the entities bound to the category with this id.
     */
    private fun boundEntityIds(categoryId: String): Array<String> =
        realm.where(CategoryBinding::class.java)
            .equalTo("category.categoryId", categoryId)
            .findAll()
            .map { it.entityId }
            .toTypedArray()

    override fun onResume() {
        super.onResume()
        // Scrolls once, to the first visible section of the selected block or of the next visible
        // block after it.
        val index = selectedIndex ?: return
        selectedIndex = null
        val position = configuredSections.headMap(index).values.sumOf { it.size }
        scrollTo(position)
    }

    override fun onDestroyInternal() {
        super.onDestroyInternal()
        realm.close()
    }

    companion object
}
