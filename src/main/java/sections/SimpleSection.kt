package sections

import app.category.sections.ImageSection
import app.injection.SectionItem
import app.sections.InfoBlock
import app.sections.SectionBlock

/**
 * A plain picture-and-title block of the start page.
 */
class SimpleSection : SectionBlock.BlockRenderer<InfoBlock.Data>() {

    override fun buildItems(data: InfoBlock.Data): List<SectionItem> = listOf(ImageSection(data = data))
}
