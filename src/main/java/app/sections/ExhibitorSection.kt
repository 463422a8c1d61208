package app.sections

import app.category.sections.ExhibitorList
import app.injection.SectionItem
import news.NewsItem

/**
 * News stories by their organizers: a carousel of the organizers (app.category.sections.ExhibitorList) that opens the
 * stories.
 */
class ExhibitorSection(
    private val maxItems: Int = 10
) : SectionBlock.BlockRenderer<ExhibitorSection.ExhibitorSectionData>() {

    data class ExhibitorSectionData(
        val title: String,
        val items: List<NewsItem>
    ) : SectionData

    override fun buildItems(data: ExhibitorSectionData): List<SectionItem> =
        listOf(ExhibitorList(data.title, maxItems, data))
}
