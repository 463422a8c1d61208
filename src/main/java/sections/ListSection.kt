package sections

import app.category.sections.KeyValueCell
import app.injection.SectionItem
import app.sections.InfoSection
import app.sections.SectionBlock

/**
 * A block of labelled rows (label, value) of a detail page, laid out as type says.
 */
class ListSection(val type: ListType = ListType.LIST) : SectionBlock.BlockRenderer<InfoSection.InfoSectionData>() {

    enum class ListType { LIST }

    override fun buildItems(data: InfoSection.InfoSectionData): List<SectionItem> = listOf(KeyValueCell(data = data))
}
