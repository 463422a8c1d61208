package app.sections

import app.category.sections.EntityCell
import app.persons.SeriesOfTopicsUser

/**
 * A preview list of match profiles (app.category.sections.EntityCell) that opens the full person list.
 */
class EntitySection(
    private val maxItems: Int = 5
) : SectionBlock.BlockRenderer<EntitySection.EntitySectionData>() {

    data class EntitySectionData(
        val sectionTitle: String,
        val entities: List<SeriesOfTopicsUser>
    ) : SectionData

    override fun buildItems(data: EntitySectionData): List<EntityCell> =
        listOf(EntityCell(data.sectionTitle, maxItems, data))
}
