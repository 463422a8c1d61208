/*
 * Renders a detail page from values the caller sets on it: id lists for organizations, events and
 * event dates, plus a location text and a link list. For each block from the info tab config it
 * picks a branch by block type, queries the matching Realm objects by those ids where the block
 * needs them, and passes the results to the block's render method. Each call reads the current
 * field values, so callers must set them before sections are built.
 */
package app.detail

import app.injection.SectionItem
import app.sections.InfoTextBlock
import app.sections.EventDatesSectionProvider
import app.sections.EventDatesSectionProvider.EventDatesSectionData
import app.sections.EventsSection
import app.sections.EventsSection.EventsSectionData
import app.sections.LinkListSection
import app.sections.LinkListSection.LinkSectionData
import app.sections.OrganizationSection
import app.sections.OrganizationSection.OrganizationSectionData
import app.sections.SectionBlock
import app.sections.SectionBlock.BlockRenderer
import app.data.realm.Link
import app.lists.ItemListAdapter
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.R
import de.elmenex.messeapp.core.tools.AppUtils
import app.eventdates.EventListBuilder
import app.realm.model.RealmEntity
import matchdata.MatchEntity
import app.realm.model.RealmContent
import javax.inject.Inject

class ExhibitorDetailPresenter @Inject constructor() :
    SectionedPage() {

    /**
     * Blocks are read once from the POI block config when the presenter is created, and sectionBlocks
     * returns that same list.
     */
    private val sections: List<SectionBlock> =
        AppGlobals.getDatabase().getDetailBlockConfig().infoTabs
    private var subtitle: String? = null
    var location: String? = null
    private var screenTitle: String? = null
    /**
     * Matched against MatchEntity realmId for the organization section, and also passed to that
     * section's full list filter.
     */
    var exhibitorIds: List<String> = emptyList()

    /**
     * Matched against RealmEntity realmId for the events section.
     */
    var eventIds: List<String> = emptyList()

    /**
     * Serves both as the RealmContent realmId filter and as the event date ids for the full list
     * builder.
     */
    var poiIds: List<String> = emptyList()

    var links: List<Link> = emptyList()

    override fun getPageKey(): String? {
        return screenTitle
    }

    override val sectionBlocks: List<SectionBlock>
        get() = sections

    /**
     * Returns null for any block type not matched below.
     */
    override fun sectionsForSectionBlock(sectionBlock: BlockRenderer<*>): List<SectionItem>? {
        var sectionItems: List<SectionItem>? = null
        // With no realm on currentActivity, the query sections still render, just with an empty list.
        val realm = currentActivity?.realm

        when(sectionBlock) {
            is OrganizationSection -> {

                var items: List<MatchEntity>? = null
                // Results come back sorted by orderKey, not in exhibitorIds order. If the ids are
                // listed as B then A and A has the lower orderKey, the section shows A first.
                if (realm != null) {
                    items = realm.where(MatchEntity::class.java)
                        .`in`("realmId", exhibitorIds.toTypedArray())
                        .sort("orderKey")
                        .findAll()
                }
                // A title set on the block takes precedence over the default resource string.
                val sectionTitle = sectionBlock.title ?: AppUtils.resString2(R.string.detail_block_list_exhibitors)
                var entries: List<MatchEntity> = items ?: emptyList()
                // The full list is filtered by the same exhibitor ids, whether or not the query
                // above ran.
                sectionItems = sectionBlock.render(
                    OrganizationSectionData(sectionTitle = sectionTitle, organizations = entries, contextName = null, organizationsListEntityTypeFilter = { it.withExhibitorIds(*exhibitorIds.toTypedArray()) })
                )
            }
            is InfoTextBlock -> {
                val title = AppUtils.resString2(R.string.detail_block_poi_location)
                sectionItems = sectionBlock.render(
                    InfoTextBlock.Data(title = title, text = location)
                )
            }

            is LinkListSection -> {
                val title = AppUtils.resString2(R.string.detail_block_poi_links)
                val entries = links
                sectionItems = sectionBlock.render(
                    LinkSectionData(sectionTitle = title, links = entries, contextName = null, entityType = ItemListAdapter.ListType.EXHIBITOR, relatedEntityId = "")
                )
            }

            is EventsSection -> {
                var items: List<RealmEntity>? = null
                if (realm != null) {
                    items = realm.where(RealmEntity::class.java)
                        .`in`("realmId", eventIds.toTypedArray())
                        .sort("orderKey")
                        .findAll()
                }
                val sectionTitle = AppUtils.resString2(R.string.detail_block_list_events)
                val entries: List<RealmEntity> = items ?: emptyList()
                sectionItems = sectionBlock.render(
                    EventsSectionData(sectionTitle = sectionTitle, events = entries, contextName = null)
                )
            }

            is EventDatesSectionProvider -> {
                var items: List<RealmContent>? = null
                if (realm != null) {
                    items = realm.where(RealmContent::class.java)
                        .`in`("realmId", poiIds.toTypedArray())
                        .sort("orderKey")
                        .findAll()
                }
                val sectionTitle = AppUtils.resString2(R.string.detail_block_list_poi_eventdates)
                var entries: List<RealmContent> = items ?: emptyList()
                // Restricts the full list to the same poiIds and, when the block has categories,
                // to those category ids.
                val listBuilder: (EventListBuilder) -> Unit = {
                    it.withEventDateIds(*poiIds.toTypedArray())
                    if (sectionBlock.categories != null) {
                        it.withCategoryIds(*sectionBlock.categories!!.toTypedArray())
                    }
                }
                sectionItems = sectionBlock.render(
                    EventDatesSectionData(sectionTitle = sectionTitle, eventDates = entries, contextName = null, eventDatesListEntityTypeFilter = listBuilder )
                )
            }
            else -> {}

       }

        return sectionItems
    }

    fun setSubtitle(subtitle: String?) {
        this.subtitle = subtitle
    }

    companion object
}
