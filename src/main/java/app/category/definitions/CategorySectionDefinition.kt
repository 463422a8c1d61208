package app.category.definitions

import app.category.sections.CategoryList
import app.category2.Category
import app.category3.ItemQuery
import app.injection.SectionItem
import app.sections.SectionBlock
import app.sections.SectionData

/**
 * A block that previews a list of categories (at most maxItems), with "show all" opening the
 * categories list page.
 */
class CategorySectionDefinition(private val maxItems: Int = 3) :
    SectionBlock.BlockRenderer<CategorySectionDefinition.CategorySectionData>() {

    /**
     * configure sets up the categories list page that "show all" opens.
     */
    data class CategorySectionData(
        val title: String,
        val items: List<Category>,
        val configure: (ItemQuery) -> Unit = {},
    ) : SectionData

    override fun buildItems(data: CategorySectionData): List<SectionItem> =
        listOf(CategoryList(viewType = maxItems, data = data))
}
