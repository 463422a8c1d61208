package sections

import app.category.sections.DescriptionCell
import app.injection.SectionItem
import app.sections.DescriptionSection
import app.sections.SectionBlock

/**
 * The content text of an event page, shown in full.
 */
class ContentSection : SectionBlock.BlockRenderer<DescriptionSection.DescriptionData>() {

    override fun buildItems(data: DescriptionSection.DescriptionData): List<SectionItem> =
        listOf(DescriptionCell(maxLines = Int.MAX_VALUE, data = data))
}
