package sections

import app.category.sections.KeyValueCell
import app.injection.SectionItem
import app.sections.InfoSection
import app.sections.SectionBlock

/**
 * Where a person is found on the hall plan (hall, stand), as key-value rows.
 */
class HallMapSection : SectionBlock.BlockRenderer<InfoSection.InfoSectionData>() {

    override fun buildItems(data: InfoSection.InfoSectionData): List<SectionItem> = listOf(KeyValueCell(data = data))
}
