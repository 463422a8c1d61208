/*
 * Shows one NewsItem, read from realm by entityId, as a detail page with a sticky header,
 * configured section blocks, a share action and menu entries. The id arrives through
 * setNewsItemId, normally from NewsDetailBuilder, and must be set before the page key, loadEntity
 * or any section reads entityId. sectionsForSectionBlock turns each known block renderer type into
 * the data its render call expects, mostly from entity fields. A NewsItemRepository built from
 * realm and transactionRealm supplies the item's source, whose note is written through
 * transactionRealm. The repository is closed in onDestroyInternal.
 */
package app.detail

import android.view.Menu
import android.view.View
import app.category.sections.ImageSection
import app.category2.Category
import app.category2.EntityType2
import app.detailpage.DetailPageStickyHeaderConfig
import app.extensions.getCategoriesByType
import app.extensions.hasText
import app.injection.SectionItem
import app.list.query.SponsorListBuilder
import app.lists.ItemListAdapter
import app.pagelist.PersonListBuilder
import app.sections.CategorySection
import app.sections.CategorySection.CategoryData
import app.sections.DescriptionSection
import app.sections.DescriptionSection.DescriptionData
import app.sections.GallerySection
import app.sections.GallerySection.GallerySectionData
import app.sections.InfoBlock
import app.sections.LinkListSection
import app.sections.LinkListSection.LinkSectionData
import app.sections.NotesSection
import app.sections.NotesSection.NotesData
import app.sections.OrganizationSection
import app.sections.OrganizationSection.OrganizationSectionData
import app.sections.PersonSectionsBlock
import app.sections.PersonSectionsBlock.PersonSectionsData
import app.sections.SectionBlock
import de.elmenex.messeapp.core.AnalyticsTracker
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.ResourceIdsMain
import de.elmenex.messeapp.core.ShareHelper
import de.elmenex.messeapp.core.StringIds
import de.elmenex.messeapp.core.fragments.detailpage.GalleryImage
import de.elmenex.messeapp.core.tools.AppUtils
import de.elmenex.messeapp.core.tools.DateUtils
import de.elmenex.messeapp.core.tools.DisplayFormatter
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import news.NewsItem
import news.NewsItemRepository
import news.NewsSource

class NewsDetailFragment @Inject constructor() : DetailPageItem<NewsItem>() {

    /**
     * Lazy so that entityId is read on the first getPageKey call, after setNewsItemId, not while
     * the fragment is constructed.
     */
    private val titleLazy = lazy { AnalyticsTracker.PageRoute.NEWS_DETAILS.toString() + entityId }
    /**
     * Reading this before setNewsItemId throws UninitializedPropertyAccessException.
     */
    override lateinit var entityId: String
    private val contentType = "news"
    private val layoutResId = ResourceIdsMain.newsDetailContainer
    private val menuResId = ResourceIdsMain.newsDetailContent
    /**
     * Built during construction from the realm and transactionRealm available then;
     * onDestroyInternal closes it.
     */
    private val interactor = NewsItemRepository.builder()
            .setRealm(realm)
            .setCacheRealm(transactionRealm)
            .build()
    /**
     * The configured block list is read once per fragment instance and returned unchanged by
     * blocks.
     */
    private val sections = AppGlobals.getDatabase().config.customEntityTabs

    override val contentLayoutId: Int get() = menuResId
    override val fragmentContainerId: Int get() = layoutResId
    override fun getPageKey(): String = titleLazy.value
    override val trackingPrefix: String get() = contentType
    override val blocks: List<SectionBlock> get() = sections

    override fun createHeader() = DetailPageStickyHeaderConfig(
            entity.thumbnailUrl,
            entity.backgroundPictureUrl,
            title = entity.title,
            subtitle = DisplayFormatter.newsItemSubtitle(entity)
    )

    /**
     * Returns null for any block type not matched below, and also when a matched render returns
     * null.
     */
    override fun sectionsForSectionBlock(block: SectionBlock.BlockRenderer<*>): List<SectionItem>? {

        val item = entity
        val source = interactor.getSource(item)
        var sections: List<SectionItem>? = null

        when (block) {
            is InfoBlock -> {
                // A null newsSource counts as non-Twitter, so it still shows the title. Only
                // Twitter items get null text.
                val text = if (item.newsSource?.sourceType != NewsSource.NewsSourceType.TWITTER) item.title else null
                sections = block.render(InfoBlock.Data(text, imageUrl = item.thumbnailUrl, style = ImageSection.ImageStyle.FULL_WIDTH, onClick = View.OnClickListener { onSectionClick(it) }))
            }
            is DescriptionSection -> {
                // Formatted date, or a placeholder when it is empty or subtitles are disabled
                val subtitle = DateUtils.formatDate(entity.publicationDate)?.takeIf { it.hasText && AppGlobals.getDatabase().config.isSubtitleEnabled }
                        ?: AppUtils.resString2(StringIds.unknownValue)
                // Twitter items pass their title in this slot and all other items pass their
                // description. A missing source falls to description.
                val category = if (item.newsSource?.sourceType == NewsSource.NewsSourceType.TWITTER) item.title else item.description
                sections = block.render(DescriptionData(category, item.subtitle, subtitle, item.title, item.link))
            }
            is GallerySection -> {

                val title = AppUtils.resString2(StringIds.detailBlockGallery)
                // Keeps only media whose label starts with "image". For example, "image/png" is
                // kept and "video/mp4" is dropped.
                val images = item.media
                        .filter { it.label.startsWith("image") }
                        .map { GalleryImage(it.id, null, it.url, it.etag) }
                val notes = item.title

                sections = block.render(GallerySectionData(title, images, notes))

            }
            is CategorySection -> {
                val subTitle = entityId
                // Falls back to an empty list when there is no current activity or it has no
                // realm.
                val categories = currentActivity?.realm?.getCategoriesByType(EntityType2.NEWS) ?: emptyList()
                // Keeps direct bindings whose category is visible and lies under this block's
                // context.
                val list = item.categoryBindings.filter { it.isFlagged }.map { it.linkedEntity }.filter {
                                it.isHidden.not() && it.hasAncestor(block.contextName)
                            }
                // Sorting ignores case. For example, "Beta" and "alpha" become "beta" and "alpha",
                // so "alpha" comes first, whereas a plain comparison would put "Beta" first.
                val categoryCollection = list.sortedWith(OrderKeyComparator())
                val text = item.title

                sections = block.render(CategoryData(subTitle, categories, EntityType2.NEWS, categoryCollection, text))
            }
            is OrganizationSection -> {
                val title = AppUtils.resString2(StringIds.detailBlockListExhibitors)
                // This gives an empty list when there is no exhibitor, otherwise a list of one
                // element.
                val content = listOfNotNull(item.exhibitor)
                val notes = item.title
                // Restricts the sponsor list the section builds to this news item's id.
                val configuration: (SponsorListBuilder) -> Unit = {
                    it.withNewsItemIds(entityId)
                }
                sections = block.render(OrganizationSectionData(title, content, notes, configuration))
            }
            is PersonSectionsBlock -> {
                val title = item.personBindings

                val notes = item.title
                // Restricts the person list the section builds to this news item's id.
                val factoryConfig: (PersonListBuilder) -> Unit = {
                    it.withNewsItemIds(entityId)
                }
                sections = block.render(PersonSectionsData(title, notes, factoryConfig))
            }
            is LinkListSection -> {
                val title = AppUtils.resString2(StringIds.detailBlockListLinks)
                val venues = item.links

                val listType = ItemListAdapter.ListType.NEWS_ITEM
                // ItemListAdapter.ListType.NEWS_ITEM and entityId identify which entity the links
                // belong to.
                sections = block.render(LinkSectionData(title, venues, item.title, listType, entityId))
            }
            is NotesSection -> {
                val trackingId = entityId
                // The source is looked up at the start of each sectionsForSectionBlock call. The
                // handler below writes to that same object.
                val storedNote = source.note
                val prefix = trackingPrefix

                // Saves the notes inside a transaction and stamps the note timestamp with the
                // current time. Null notes are stored as given.
                val handler: (String?) -> Unit = { notes ->
                    transactionRealm.executeTransaction {
                        // Epoch milliseconds from the system clock.
                        source.noteTimestamp = Date().time
                        source.note = notes
                    }
                }

                sections = block.render(NotesData(trackingId, storedNote, prefix, handler))
            }
        }

        return sections
    }

    /**
     * Builds the share subject and text by replacing the placeholders in the share string
     * resources, then shares them and records a tracking action.
     */
    override fun onExtraMenuAction() {

        // A missing link becomes an empty string, so "#newsurl" is removed from the text rather
        // than left in it.
        val newsUrl = this.entity.link ?: ""

        val appUrl = AppUtils.resString2(StringIds.appUrl)

        val pattern = "#newstitle"

        // Only "#newstitle" is replaced in the subject. A null title is replaced by an empty
        // string.
        val subject = AppUtils.resString2(StringIds.shareSubjectNews)
                .replace(pattern, entity.title.orEmpty())

        val text = AppUtils.resString2(StringIds.shareTextNews)
                .replace(pattern, entity.title.orEmpty())
                .replace("#newsurl", newsUrl)
                .replace("#appurl", appUrl)

        val shareHelper = ShareHelper()
        shareHelper.setSubject(subject)
        shareHelper.setText(text)
        shareHelper.share()

        // Kotlin string concatenation turns a null title into "news_null" in the label.
        AnalyticsTracker.getInstance().trackAction(AnalyticsTracker.TrackingAction.SOCIALMEDIA_CHANNEL_LIST,
                "newsDetails_optionButtonSocialMedia ", "news_" + entity.title)
    }

    /**
     * The navigation menu is always prepared. The favorite and website entries are prepared only
     * when getUserContent() returns a value.
     */
    override fun onCreateMenu(menu: Menu) {
        super.onCreateMenu(menu)
        prepareNavigationMenu(menu)
        val content = getUserContent() ?: return
        prepareFavoriteMenu(menu, content)
        prepareWebsiteMenu(menu, content)
    }

    override fun onViewCreated() {
        super.onViewCreated()
        // The entity title becomes the page title only when no interactive section is present.
        if (!hasInteractiveSection()) {
            title = entity.title
        }
    }

    override fun onDestroyInternal() {
        super.onDestroyInternal()
        interactor.close()
    }

    /**
     * A click on the info block image toggles the favorite state. The clicked view is not read.
     */
    private fun onSectionClick(v: View) {
        toggleFavorite()
    }

    /**
     * Returns the first NewsItem whose realmId equals entityId, or null when there is none.
     */
    override fun loadEntity() = realm.where(NewsItem::class.java)
            .equalTo("realmId", entityId)
            .findFirst()

    fun setNewsItemId(newsItemId: String) {
        this.entityId = newsItemId
    }

    /**
     * Orders categories by orderKey lowercased with Locale.ROOT, so the result does not depend on
     * the device locale.
     */
    private class OrderKeyComparator : Comparator<Category> {
        override fun compare(c1: Category, c2: Category): Int {
            return compareValues(c1.orderKey.lowercase(Locale.ROOT), c2.orderKey.lowercase(Locale.ROOT))
        }
    }

    companion object

}
