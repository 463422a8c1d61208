package app.sections

import app.realm.event.EventItem

// custom TicketSection holding a ticket
class TicketSection internal constructor() : SectionBlock.BlockRenderer<TicketSection.Data>() {
    data class Data(
        val ticket: EventItem?
    ) : SectionData


    /**
     * Always exactly one item, even when the ticket is null.
     */
    override fun buildItems(data: Data): List<TicketItem> {
        return listOf(TicketItem(data = data))
    }

}
