package app.sections

import app.category.sections.ExhibitorList
import app.injection.SectionItem
import news.NewsItem

/**
 * A carousel of news items under title, each shown by its exhibitor's name and logo; at most
 * previewCount items. One ExhibitorList.
 */
class ExhibitorSection(private val previewCount: Int = 10) : SectionBlock.BlockRenderer<ExhibitorSection.ExhibitorSectionData>() {

    data class ExhibitorSectionData(
        val title: String,
        val items: List<NewsItem>,
    ) : SectionData

    override fun buildItems(data: ExhibitorSectionData): List<SectionItem> =
        listOf(ExhibitorList(data.title, previewCount, data))
}
