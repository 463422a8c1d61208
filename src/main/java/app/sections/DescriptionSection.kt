/*
 * Renders description data as one DescriptionCell, whose maxLines is the constructor's itemLimit,
 * which defaults to 20.
 */
package app.sections

import app.category.sections.DescriptionCell

class DescriptionSection(private val itemLimit: Int = 20) : SectionBlock.BlockRenderer<DescriptionSection.DescriptionData>() {

    /**
     * sectionTitle and contextName have no defaults, so every caller must pass them, even if null.
     */
    data class DescriptionData(
            val descriptionText: String? = null,
            val descriptionTitle: String? = null,
            val sectionTitle: String?,
            val contextName: String?,
            val webRepresentationUrl: String? = null
    ) : SectionData

    override fun buildItems(data: DescriptionData): List<DescriptionCell> = listOf(DescriptionCell(maxLines = itemLimit, data = data))
}
