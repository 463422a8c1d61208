/*
 * Turns category data into section items for a page block. The filter style comes from the
 * constructor or, if none is given, from the app settings. That style decides whether the data
 * goes to list sections or to a chips section, and it also sets the default column count. Both
 * values are lazy, so the settings are read on first use rather than at construction.
 */
package app.sections

import app.category.sections.CategoryChipsSection
import app.category.sections.CategoryListSection
import app.category2.Category
import app.category2.EntityType2
import app.injection.SectionItem
import de.elmenex.messeapp.core.AbstractAppSettings
import de.elmenex.messeapp.core.AppGlobals

open class CategorySection(
    private val relatedEntityId: String? = null,
    categoryType: AbstractAppSettings.FilterStyle? = null,
    columnCount: Int? = null,
    val contextName: String? = null,
) : SectionBlock.BlockRenderer<CategorySection.CategoryData>() {

    data class CategoryData(
        val relatedEntityId: String,
        val rootCategories: List<Category>,
        val categoryType: EntityType2,
        val categories: List<Category>,
        val contextName: String?,
    ) : SectionData

    /**
     * The constructor argument wins; with null, the global filter style is read once, on first
     * access, and kept for the life of this instance.
     */
    val categoryType by lazy { categoryType ?: AppGlobals.getInstance().appSettings.filterStyle }

    val columnCount by lazy {
        // This reads the resolved style, so with no column count given, CHIPS from either source
        // yields 20 and LIST yields 3.
        columnCount ?: when (this.categoryType) {
            AbstractAppSettings.FilterStyle.CHIPS -> 20
            AbstractAppSettings.FilterStyle.LIST -> 3
        }
    }

    override fun buildItems(data: CategoryData): List<SectionItem> =
        when (categoryType) {
            AbstractAppSettings.FilterStyle.LIST -> {
                // With the flag set, each root category gets its own list section whose data copy
                // holds only that root, so three roots give three sections and an empty root list
                // gives no items.
                if (AppGlobals.getInstance().appSettings.isListSectionPerRootCategory) {
                    // one list section per root category
                    data.rootCategories.map { category ->
                        CategoryListSection(
                            relatedEntityId = relatedEntityId,
                            columnCount = columnCount,
                            data = data.copy(rootCategories = listOf(category)),
                        )
                    }
                } else {
                    listOf(CategoryListSection(relatedEntityId = relatedEntityId,
                        columnCount = columnCount,
                        data = data))
                }
            }
            // Chips always produce exactly one section carrying the full, unsplit data.
            AbstractAppSettings.FilterStyle.CHIPS -> listOf(CategoryChipsSection(relatedEntityId = relatedEntityId,
                columnCount = columnCount,
                data = data))
        }
}
