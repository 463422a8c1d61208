package sections

import app.sections.ChannelSection

/**
 * The event date page's live channel block under the name the brand's event tabs give it (the
 * page's ChannelSection branch).
 */
class ListSection(val type: ListType = ListType.LIST) : ChannelSection() {

    enum class ListType { LIST }
}
