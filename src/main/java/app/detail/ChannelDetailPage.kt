/*
 * Fills the configured section blocks of a channel detail page from one selected event date
 * record, and lists that channel's upcoming event dates. The block list is read once from the
 * database page config. For each block, sectionsForSectionBlock picks a builder by block type, and
 * every builder reads the shared eventDate field. selectEventDate loads that record from the
 * current activity's realm and then refreshes all blocks; until it finds a record, the sections
 * come out empty or with null values. channelId must be assigned before the page key or the
 * upcoming-dates section is requested.
 */
package app.detail

import app.content.RealmUtils
import app.di4.CoroutineScopes
import app.injection.SectionItem
import app.realm.model.RealmContent
import app.sections.InfoTextBlock
import app.sections.DescriptionSection
import app.sections.EventDatesSectionProvider
import app.sections.EventsSection
import app.sections.OrganizationSection
import app.sections.PersonSectionsBlock
import app.sections.SectionBlock
import app.sections.SectionBlock.BlockRenderer
import de.elmenex.messeapp.core.AnalyticsTracker
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.R
import de.elmenex.messeapp.core.fragments.ChannelPageFragment
import de.elmenex.messeapp.core.tools.resString
import de.elmenex.messeapp.core.tools.DateUtils
import androidx.core.util.Consumer
import io.realm.RealmQuery
import java.util.Date
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

class ChannelDetailPage @Inject constructor() : SectionedPage(), CoroutineScope {

    /**
     * Assigned after construction by ChannelPageBuilder; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var channelId: String
    /**
     * Null until selectEventDate finds a matching record; every section builder below reads it.
     */
    private var eventDate: RealmContent? = null
    /**
     * The getter delegates to scope on each access, so declaring scope below is harmless: scope is
     * already initialized by the time the context is read.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext
    private val scope = CoroutineScopes.createScope("ChannelPage")

    init {
        requiresLogin = true
    }

    /**
     * Lazy so that channelId, which is assigned after construction, is read only on the first
     * getPageKey call. The key is the CHANNEL route text followed directly by the id, and it stays
     * fixed even if channelId changes later.
     */
    private val pageKeyLazy = lazy {
        AnalyticsTracker.PageRoute.CHANNEL.toString() + channelId
    }

    override fun getPageKey(): String {
        return pageKeyLazy.value
    }

    /**
     * Read once when the page is constructed; sectionBlocks returns this same list on every
     * access.
     */
    private val sections = AppGlobals.getDatabase().getPageConfig().agendaTabs
    override val sectionBlocks: List<SectionBlock>
        get() = sections

    override fun createFragment(): ChannelPageFragment {
        return ChannelPageFragment()
    }

    /**
     * Returns null for non-DATE text types so the block counts as unhandled. For DATE it returns
     * an empty list while no event date is selected; otherwise it returns one item whose text is
     * built from the record's date, start and end times, and serial flag.
     */
    private fun buildDateSection(sectionBlock: InfoTextBlock): List<SectionItem>? {
        return when (sectionBlock.textType) {
            InfoTextBlock.Type.DATE -> {
                eventDate?.run {
                    sectionBlock.createItems(
                        InfoTextBlock.Data(
                            resString(R.string.detail_block_date),
                            text = DateUtils.buildDateRangeText(
                                date,
                                startTime,
                                endTime,
                                isSerial
                            )
                        )
                    )
                } ?: listOf()
            }
            else -> null
        }
    }

    /**
     * Returns null for block types not matched here, unlike the empty lists handled branches give
     * when data is missing.
     */
    override fun sectionsForSectionBlock(sectionBlock: BlockRenderer<*>): List<SectionItem>? {
        // In the description branch, the non-null web URL and background picture URL are joined
        // with a blank line, giving an empty string when both are null. The person and
        // organization filters restrict their full lists to the selected event date's id.
        return when (sectionBlock) {
            is InfoTextBlock -> buildDateSection(sectionBlock)
            is DescriptionSection -> sectionBlock.createItems(
                DescriptionSection.DescriptionData(
                    sectionTitle = resString(R.string.section_title_description),
                    descriptionText = listOfNotNull(eventDate?.webRepresentationUrl, eventDate?.backgroundPictureUrl).joinToString(
                        "\n\n"
                    ),
                    contextName = eventDate?.webRepresentationUrl,
                    webRepresentationUrl = eventDate?.webRepresentationUrl

                )
            )
            is PersonSectionsBlock -> sectionBlock.createItems(
                PersonSectionsBlock.PersonSectionsData(
                    personBindings = eventDate?.personBindings ?: listOf(),
                    contextName = eventDate?.webRepresentationUrl,
                    personsListEntityTypeFilter = {
                        withEventDateIds(eventDate?.id)
                    }
                )
            )
            is OrganizationSection -> {
                // The organization list holds at most one entry, the selected record's exhibitor.
                sectionBlock.createItems(
                    OrganizationSection.OrganizationSectionData(
                        sectionTitle = resString(R.string.detail_block_list_exhibitors),
                        organizations = listOfNotNull(eventDate?.exhibitor),
                        contextName = eventDate?.webRepresentationUrl,
                        organizationsListEntityTypeFilter = {
                            it.withEventDateIds(eventDate?.id)
                        }
                    )
                )
            }
            is EventsSection -> sectionBlock.createItems(
                EventsSection.EventsSectionData(
                    sectionTitle = resString(R.string.detail_block_list_events),
                    events = listOfNotNull(eventDate?.event),
                    contextName = eventDate?.webRepresentationUrl
                )
            )
            is EventDatesSectionProvider -> {
                // When there is no current activity realm, this section yields an empty list.
                currentActivity?.realm?.run {
                    // Captured once so that the preview results and the full-list filter share the
                    // same cutoff time.
                    val now = Date()
                    // Matches records whose channel.realmId equals this page's channelId and whose
                    // startDateTime is later than now.
                    val eventDateBuilder: (RealmQuery<*>) -> Unit = { query: RealmQuery<*> ->
                        query.equalTo(
                            RealmUtils.joinPath(
                                "channel",
                                "realmId"
                            ), channelId
                        )
                            .greaterThan("startDateTime", now)
                    }
                    // The preview is sorted by date. The list filter wraps the same query builder
                    // in a Consumer, so the full list shows the same upcoming dates.
                    sectionBlock.createItems(
                        EventDatesSectionProvider.EventDatesSectionData(
                            sectionTitle = resString(R.string.section_title_upcoming),
                            eventDates = where(RealmContent::class.java).apply(eventDateBuilder).sort("date").findAll(),
                            contextName = eventDate?.webRepresentationUrl,
                            eventDatesListEntityTypeFilter = { builder ->
                                builder.withQueryFilters(Consumer { query -> eventDateBuilder(query) })
                            }
                        )
                    )
                } ?: listOf()
            }
            else -> null
        }
    }

    /**
     * If the id matches nothing, or there is no realm, eventDate becomes null and the refresh
     * below empties the sections.
     */
    fun selectEventDate(eventDateId: String) {
        eventDate = currentActivity?.realm?.run {
            where(RealmContent::class.java).equalTo("realmId", eventDateId)
                .findFirst()
        }
        // Needed because every block's items are derived from eventDate at build time.
        refreshAllBlocks()
    }

    companion object {
        const val PAGE_SIZE = 8
    }
}
