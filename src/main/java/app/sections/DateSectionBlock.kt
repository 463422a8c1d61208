package app.sections

import app.category.sections.DetailSection
import app.injection.SectionItem

/**
 * A date block of a detail page (a channel's event date): the block's title over the formatted
 * date range. blockType tells the page which of its dates the block shows.
 */
class DateSectionBlock(private val blockType: BlockType = BlockType.DATE) :
    SectionBlock.BlockRenderer<DateSectionBlock.DateSectionData>() {

    enum class BlockType { DATE }

    data class DateSectionData(
        val sectionTitle: String,
        val dateText: String?,
    ) : SectionData

    fun getBlockType(): BlockType = blockType

    override fun buildItems(data: DateSectionData): List<SectionItem> =
        listOf(DetailSection(data = InfoTextBlock.Data(title = data.sectionTitle, text = data.dateText)))
}
