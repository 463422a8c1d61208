package app.sections

import app.category.sections.EventsList
import app.injection.SectionItem
import app.realm.model.RealmEntity

/**
 * Section representing a list of events with a title.
 *
 * It is implemented as a BlockRenderer that builds an EventsList item.
 */
 class EventsSection(
    // maximum number of events to be displayed within this section
    private val maxEvents: Int = 3
) : SectionBlock.BlockRenderer<EventsSection.EventsSectionData>() {
    data class EventsSectionData(
        val sectionTitle: String,
        val events: List<RealmEntity>,
        // optional name of the context that the section is used in
        val contextName: String? = null
    ) : SectionData

    /**
     * Always one EventsList; the whole events list is passed, with maxEvents (3 by default) as its
     * limit.
     */
    override fun buildItems(data: EventsSectionData): List<SectionItem> {
        return listOf(EventsList(data = data, limit = maxEvents))
    }

}
