/*
 * Shows the details of one EventItem, looked up in the page's Realm by entityId, and builds its
 * sections from the ticket detail blocks of the section config. entityId must be set through
 * setTicketId before getPageKey or loadEntity reads it, and the repository opened on the same
 * Realm is closed when the page is destroyed.
 */
package app.detail

import de.elmenex.messeapp.core.AnalyticsTracker.PageRoute
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.ResourceIdsMain
import app.detailpage.DetailPageStickyHeaderConfig
import app.injection.SectionItem
import app.realm.event.EventItem
import app.realm.event.TicketRepository
import app.sections.SectionBlock
import app.sections.SectionBlock.BlockRenderer
import app.sections.TicketSection
import io.realm.kotlin.where
import javax.inject.Inject

class TicketDetailPage @Inject constructor() : DetailPageItem<EventItem>() {

    override val fragmentContainerId: Int = ResourceIdsMain.detail_container

    override val contentLayoutId: Int = ResourceIdsMain.element_layout

    /**
     * Read from the database once, when the page is constructed.
     */
    override val blocks: List<SectionBlock> =
        AppGlobals.getDatabase().getSectionConfig().getTicketDetailBlocks()

    override lateinit var entityId: String

    override val trackingPrefix = "ticket"

    /**
     * Reads entityId, so entityId must already be set.
     */
    override fun getPageKey(): String = PageRoute.TICKET_DETAILS.toString() + entityId

    override fun onViewCreated() {
        super.onViewCreated()
        // The entity's display name becomes the title only when the page has no interactive
        // section.
        if (!hasInteractiveSection()) title = entity.displayName
    }

    override fun onDestroyInternal() {
        super.onDestroyInternal()
        ticketRepository.close()
    }

    /**
     * Property initializers run in declaration order during construction, so realm is read from
     * the superclass at that point.
     */
    private val ticketRepository: TicketRepository = TicketRepository.builder()
        .setRealm(realm)
        .build()

    override fun createHeader(): DetailPageStickyHeaderConfig? {
        return null
    }

    fun setTicketId(ticketId: String) {
        this.entityId = ticketId
    }

    override fun sectionsForSectionBlock(sectionBlock: BlockRenderer<*>): List<SectionItem>? {
        // Only TicketSection blocks get sections, built from the loaded entity; every other
        // renderer returns null.
        return if (sectionBlock is TicketSection)
            sectionBlock.createSections(TicketSection.TicketSectionData(entity))
        else
            null
    }

    /**
     * Returns the first EventItem whose realmId equals entityId, or null when none matches.
     */
    override fun loadEntity(): EventItem? = realm.where<EventItem>()
        .equalTo("realmId", entityId)
        .findFirst()

    companion object
}
