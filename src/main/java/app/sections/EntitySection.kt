package app.sections

import app.category.sections.EntityCell
import app.injection.SectionItem
import app.persons.SeriesOfTopicsUser

/**
 * A preview list of match profiles under sectionTitle; at most maxVisibleItems show inline, the
 * full list opens as the person list. One EntityCell.
 */
class EntitySection(private val maxVisibleItems: Int = 3) : SectionBlock.BlockRenderer<EntitySection.EntitySectionData>() {

    data class EntitySectionData(
        val sectionTitle: String,
        val entities: List<SeriesOfTopicsUser>,
    ) : SectionData

    override fun buildItems(data: EntitySectionData): List<SectionItem> =
        listOf(EntityCell(viewType = maxVisibleItems, data = data))
}
