/*
 * Turns a DescriptionSectionData into a single DescriptionCell, copying its five text fields into
 * a DescriptionData and using the constructor's itemLimit as that cell's maxLines.
 */
package app.sections

import app.category.sections.DescriptionCell
import app.sections.DescriptionSection.DescriptionData

/**
 * itemLimit defaults to 20 and is handed to the cell as maxLines, not used as a count of items.
 */
class DescriptionSectionProvider(private val itemLimit: Int = 20) :
    SectionBlock.BlockRenderer<DescriptionSectionProvider.DescriptionSectionData>() {

    /**
     * This always yields one cell. The DescriptionSectionData fields pass through unchanged, and itemLimit becomes
     * listLimit (default 20).
     */
    override fun buildItems(data: DescriptionSectionData) = listOf(
        DescriptionCell(
            maxLines = itemLimit,
            data = DescriptionData(
                descriptionText = data.descriptionText,
                descriptionTitle = data.descriptionTitle,
                sectionTitle = data.sectionTitle,
                contextName = data.contextName,
                webRepresentationUrl = data.webRepresentationUrl
            )
        )
    )

    /**
     * Only sectionTitle and contextName must be passed, and both may still be null; the other
     * three fields default to null.
     */
    data class DescriptionSectionData(
        val descriptionText: String? = null,
        val descriptionTitle: String? = null,
        val sectionTitle: String?,
        val contextName: String?,
        val webRepresentationUrl: String? = null
    ) : SectionData
}
