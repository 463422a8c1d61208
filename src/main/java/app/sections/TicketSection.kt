/*
 * Wraps a TicketSectionData, whose ticket may be null, into exactly one TicketItem and keeps no
 * state of its own.
 */
package app.sections

import app.realm.event.EventItem

// custom TicketSection holding a ticket
class TicketSection internal constructor() : SectionBlock.BlockRenderer<TicketSection.TicketSectionData>() {
    data class TicketSectionData(
        val ticket: EventItem?
    ) : SectionData


    override fun buildItems(data: TicketSectionData): List<TicketItem> {
        return listOf(TicketItem(data = data))
    }

}
