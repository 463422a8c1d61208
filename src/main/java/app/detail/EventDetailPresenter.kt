/*
 * Builds the event detail page by looking up a RealmEntity by entityId and turning each event
 * section block from the detail block config into section items filled from that entity's fields.
 * initEventId must run before anything reads entityId, because the page key, the entity query and
 * the list builders all use it. dataLoader supplies a session object that backs the notes section,
 * and note edits are written through transactionRealm. The header, the title on resume and the
 * date and location info texts also come from the loaded entity, and dataLoader is closed when the
 * page is destroyed.
 */
package app.detail

import android.view.View
import androidx.core.util.Consumer
import app.storage.PersistedSession
import app.detailpage.DetailPageStickyHeaderConfig
import app.extensions.createLinkClickListener
import app.extensions.getCategoriesByType
import app.realm.model.EventManager
import app.realm.model.RealmEntity
import app.injection.SectionItem
import app.sections.InfoTextBlock
import app.sections.DescriptionSection
import app.sections.DescriptionSection.DescriptionData
import app.sections.InfoBlock
import app.sections.LinkListSection
import app.sections.LinkListSection.LinkSectionData
import app.sections.NotesSection
import app.sections.NotesSection.NotesData
import app.sections.PersonSectionsBlock
import app.sections.PersonSectionsBlock.PersonSectionsData
import app.sections.CategorySection
import app.sections.CategorySection.CategoryData
import app.sections.EventDatesSectionProvider
import app.sections.EventDatesSectionProvider.EventDatesSectionData
import app.sections.SectionBlock
import app.sections.SectionBlock.BlockRenderer
import app.category2.EntityType2
import app.eventdates.EventListBuilder
import app.eventdates.FilterKey
import app.list2.ListUtils
import app.lists.ItemListAdapter
import app.pagelist.PersonListBuilder
import de.elmenex.messeapp.core.AnalyticsTracker
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.R
import de.elmenex.messeapp.core.ResourceIdsMain
import de.elmenex.messeapp.core.tools.AppUtils
import de.elmenex.messeapp.core.tools.DateUtils
import java.util.Date
import javax.inject.Inject

/**
 * The page key, section blocks, layout ids and tracking prefix are supplied to DetailPageItem
 * through the overrides below.
 */
class EventDetailPresenter @Inject constructor(

) :
    DetailPageItem<RealmEntity>() {

    /**
     * Returns the lazily built cacheKey, so the first call fixes the key to whatever entityId
     * holds at that moment.
     */
    override fun getPageKey(): String {
        return cacheKey
    }
    override val blocks: List<SectionBlock>
        get() = sections
    
    /**
     * Chooses a branch by the block's runtime type, builds that block's data from entity and
     * returns what the block renders. A block type not matched below yields null.
     */
    override fun sectionsForSectionBlock(sectionBlock: BlockRenderer<*>): List<SectionItem>? {
        var sectionItems : List<SectionItem>? = null
        // The session is fetched at the start of every call, whatever the block type, though only
        // the NotesSection branch uses it.
        val session: PersistedSession = dataLoader.getOrCreate(entity)
        when (sectionBlock) {
            is InfoBlock -> {
                val status = entity.name
                val subtitle = entity.teaserText
                sectionItems = sectionBlock.render(InfoBlock.Data(title = status, subtitle = subtitle))
            }

            is DescriptionSection -> {
                val title = AppUtils.resString2(R.string.detail_block_description)
                val text = entity.infoText
                val status = entity.name

                sectionItems = sectionBlock.render(DescriptionData(descriptionText = text, sectionTitle = title, contextName = status))
            }

            is CategorySection -> {

                val parentId = entityId
                // Falls back to an empty list when there is no current activity or it has no
                // realm.
                val categories = currentActivity?.realm?.let {
                    it.getCategoriesByType(EntityType2.EVENT)
                } ?: emptyList()

                // Keeps only flagged bindings whose linked category is not hidden and lies under
                // the block's contextName, then sorts them by case-insensitive orderKey. A null
                // binding list gives an empty list.
                val exhibitorCategories = entity.categoryBindings
                    ?.filter { it.isFlagged }
                    ?.map { it.linkedEntity }
                    ?.filter { category ->
                        !category.isHidden && category.hasAncestor(sectionBlock.contextName)
                    }
                    ?.sortedWith(OrderKeyComparator()) ?: emptyList()

                val status = entity.name

                sectionItems = sectionBlock.render(CategoryData(relatedEntityId = parentId, rootCategories = categories, categoryType = EntityType2.EVENT, categories = exhibitorCategories, contextName = status))
            }

            is LinkListSection -> {
                val title = AppUtils.resString2(R.string.detail_block_list_links)
                val links =  entity.links ?: emptyList()
                val status : String? = entity.name
                sectionItems = sectionBlock.render(
                    LinkSectionData(sectionTitle = title, links = links, contextName = status, entityType = ItemListAdapter.ListType.EVENT, relatedEntityId = entityId)
                )
            }

            is PersonSectionsBlock -> {
                val list = entity.personBindings ?: emptyList()
                val status = entity.name
                // Passes the role realmId of each binding, in binding order, to withPersonIds as
                // varargs.
                val listBuilder: (PersonListBuilder) -> Unit = { it.withPersonIds(*list.map { b -> b.role.realmId }.toTypedArray()) }
                sectionItems = sectionBlock.render(PersonSectionsData(
                    personBindings = list,
                    contextName = status,
                    personsListEntityTypeFilter = listBuilder
                ))
            }

            is EventDatesSectionProvider -> {
                val title = AppUtils.resString2(R.string.detail_block_list_eventdates)
                // Event dates are ordered by ascending startDateTime, nulls first.
                val eventDates = entity.eventDates?.sortedWith(EventDateComparator()) ?: emptyList()
                val status = entity.name
                // Configures the full list with this event's id and the block's list mode. It adds
                // the block's category ids when present, and a query filter that drops entries
                // whose category ids are in excludedCategories when that is set.
                val listBuilder: (EventListBuilder) -> Unit = {
                    it.withEventIds(entityId)
                    it.withListType(sectionBlock.listMode)
                    if (sectionBlock.categories != null) {
                        it.withCategoryIds(*sectionBlock.categories!!.toTypedArray())
                    }
                    if (sectionBlock.excludedCategories != null) {
                        it.withQueryFilters(Consumer { query -> query.not().`in`(ListUtils.getFilterFieldPath(FilterKey.CATEGORY_IDS), sectionBlock.excludedCategories!!.toTypedArray()) })
                    }
                    if (sectionBlock.isShowDate) {
                        it.withFavoritesOnly()
                    }
                }
                sectionItems = sectionBlock.render(
                    EventDatesSectionData(sectionTitle = title, eventDates = eventDates, contextName = status, eventDatesListEntityTypeFilter = listBuilder)
                )
            }

            is NotesSection -> {


                    // The callback closes over the session fetched at the top of this call and
                    // receives the edited note text as it.
                    sectionItems = sectionBlock.render(NotesData(entityId = entityId, notes = session.note, trackingName = trackingPrefix
                    ) {
                        // The write runs in a transaction on transactionRealm. It stores the new
                        // note from the callback together with the current time in millis.
                        transactionRealm.executeTransaction { r ->
                            session.noteTimestamp = Date().time
                            session.note = it
                        }
                    }
                )

            }

            is InfoTextBlock -> {
                // Returns at once without using sectionItems, because the info text type decides
                // which data builder runs.
                return buildSectionFor(sectionBlock)
            }
            else -> {}
        }
        return sectionItems
    }

    /**
     * Also passed as the tracking name of the notes section.
     */
    override val trackingPrefix: String = "event"

    override val contentLayoutId: Int = ResourceIdsMain.event_detail_layout

    /**
     * Lazy because entityId is lateinit, so the key is built on first use and initEventId must run
     * before that or the access throws. Once built, the key ignores later changes to entityId. For
     * id 42 the key is the route's string followed directly by 42, with no separator.
     */
    private val cacheKey: String by lazy {
        AnalyticsTracker.PageRoute.EVENT_DETAILS.toString() + entityId
    }

    override val fragmentContainerId: Int = ResourceIdsMain.event_detail_title

    /**
     * Built during construction from the realm and transactionRealm available at that point, and
     * it stays open until onDestroyInternal closes it.
     */
    private val dataLoader: EventManager = EventManager.builder()
        .setRealm(realm)
        .setSourceRealm(transactionRealm)
        .build()

    /**
     * Read once when the presenter is created, and blocks returns this same list.
     */
    private val sections: List<SectionBlock> =
        AppGlobals.getDatabase().getDetailBlockConfig().eventSeriesTabs
    /**
     * The text is the location's name. The click listener is null when there is no location or its
     * type is null; otherwise it wraps the listener from createLinkClickListener.
     */
    private fun buildLocationSection(): InfoTextBlock.Data {
        return InfoTextBlock.Data(
            title = AppUtils.resString2(R.string.detail_block_location),
            text = entity.location?.name,
            clickListener = entity.location
                ?.takeIf { it.type != null }
                ?.let { it.createLinkClickListener() }
                ?.let { listener -> View.OnClickListener { view -> openLocation(listener, view) } }
        )
    }

    private fun openLocation(listener: (View) -> Unit, view: View): Unit {
        listener(view)
    }

    private fun buildDateSection(): InfoTextBlock.Data {
        return InfoTextBlock.Data(
            title = AppUtils.resString2(R.string.detail_block_date),
            text = formatDateRange(entity.startDate, entity.endDate)
        )
    }
    /**
     * Dates that differ use the medium format for both ends; otherwise each present date uses the
     * full format and a missing one becomes an empty string. The comparison uses Date equality, so
     * two different times on the same day still count as different. A start and end at the same
     * instant give the same full date on both sides, and with no dates both sides are empty before
     * formatPairRes fills the from-to string.
     */
    private fun formatDateRange(startDate: Date?, endDate: Date?): String {
        val localStartDate: String
        val localEndDate: String
        if (startDate != null && endDate != null && startDate != endDate) {
            localStartDate = DateUtils.formatMediumDate(startDate, false)
            localEndDate = DateUtils.formatMediumDate(endDate, false)
        } else {
            localStartDate = startDate?.let { DateUtils.fullDateFormat(false).format(it) } ?: ""
            localEndDate = endDate?.let { DateUtils.fullDateFormat(false).format(it) } ?: ""
        }
        return AppUtils.formatPairRes(localStartDate, localEndDate, R.string.detail_block_time_from_to)
    }

    /**
     * Only DATE and LOCATION are handled, and any other text type returns null.
     */
    private fun buildSectionFor(block: InfoTextBlock): List<SectionItem>? {
        return when (block.textType) {
            InfoTextBlock.Type.DATE -> block.render(buildDateSection())
            InfoTextBlock.Type.LOCATION -> block.render(buildLocationSection())
            else -> null
        }
    }

    override fun onResume() {
        super.onResume()
        // The name is set as the title again on each resume, but only when no interactive
        // section shows it.
        if (!hasInteractiveSection()) {
            title = entity.name
        }
    }

    /**
     * dataLoader is closed after the superclass cleanup, so it must not be used once the page is
     * destroyed.
     */
    override fun onDestroyInternal() {
        super.onDestroyInternal()
        dataLoader.close()
    }

    /**
     * Matches realmId against entityId and returns the first hit, or null when no RealmEntity has
     * that id.
     */
    override fun loadEntity(): RealmEntity? {
        return realm.where(RealmEntity::class.java).equalTo("realmId", entityId).findFirst()
    }

    override lateinit var entityId : String


    /**
     * Every header field is read from entity, so the entity must already be loaded when this runs.
     */
    override fun createHeader(): DetailPageStickyHeaderConfig {
        return DetailPageStickyHeaderConfig(
                logoUrl = entity.logoUrl,
                backgroundUrl = entity.backgroundPictureUrl,
                title = entity.name,
                subtitle = entity.teaserText,
        )
    }

    /**
     * Must be called before the page key, loadEntity or any section reads entityId, since entityId
     * is lateinit.
     */
    fun initEventId(eventId: String) {
        entityId = eventId
    }

    companion object

}
