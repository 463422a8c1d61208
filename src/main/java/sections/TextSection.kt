/*
 * Each InfoTextBlock data is turned into exactly one DetailSection item, so this block always adds
 * a single row.
 */
package sections

import app.category.sections.DetailSection
import app.injection.SectionItem
import app.sections.InfoTextBlock
import app.sections.SectionBlock

/**
 * A titled text of the start page.
 */
class TextSection : SectionBlock.BlockRenderer<InfoTextBlock.Data>() {

    override fun buildItems(data: InfoTextBlock.Data): List<SectionItem> = listOf(DetailSection(data = data))
}
