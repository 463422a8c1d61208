/*
 * Shows a preview list of categories taken from a CategorySectionData, where each cell shows only
 * the category title, and builds the page that opens the full list.
 */
package app.category.sections

import android.view.View
import android.widget.TextView
import app.category.definitions.CategorySectionDefinition.CategorySectionData
import app.category2.Category
import app.category2.EntityType2
import app.injection.PreviewListSection
import app.pages.PageItem
import de.elmenex.messeapp.core.LayoutIds
import de.elmenex.messeapp.core.ViewIds

class CategoryList
    constructor(
        title: String? = null,
        viewType: Int,
        private val data: CategorySectionData,
    ) : PreviewListSection<Category>(title, viewType) {
        // The shown code returns data.title here, not the title passed to the constructor.
        override fun getTitle(): String = data.title
        override fun getItems(): List<Category> = data.items
        // A new page item is built on every access. The entity type MATCH is set first, then
        // data.configure may adjust the builder, and withTitle runs after configure.
        override val navigator: PageItem
            get() =
                config
                    .categoriesListPageItemBuilder.entityType(EntityType2.MATCH)
                    .apply { data.configure(this) }
                    .withTitle(data.title)
                    .build()

        override fun getCellLayoutId(entity: Category): Int = LayoutIds.cell_category

        override fun bindCell(
            cellView: View,
            entity: Category,
        ) {
            val mainView = cellView.findViewById<TextView>(ViewIds.cell_title)
            val infoView = cellView.findViewById<TextView>(ViewIds.cell_info)
            mainView.text = entity.title
            // The info line is always hidden, so only the title shows.
            infoView.visibility = View.GONE
        }

        // A tap on a category does nothing; "show all" opens the list.
        override fun onCellClicked(
            view: View,
            entity: Category,
        ) {}

        companion object
    }
