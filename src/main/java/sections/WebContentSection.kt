package sections

import app.category.sections.DescriptionCell
import app.injection.SectionItem
import app.sections.DescriptionSection
import app.sections.SectionBlock

/**
 * Web (HTML) content of the start page, shown in full.
 */
class WebContentSection : SectionBlock.BlockRenderer<DescriptionSection.DescriptionData>() {

    override fun buildItems(data: DescriptionSection.DescriptionData): List<SectionItem> =
        listOf(DescriptionCell(maxLines = Int.MAX_VALUE, data = data))
}
