/*
 * Lists categories as preview cells under a set of root categories, with a link to the full
 * category list. The item list is computed once at construction. It is sorted by the lowercased
 * orderKey, then reduced to roots and categories with a root among their ancestors. Cells are
 * bound and clicked through a lazily built CategoryCell, which reads through a CategoryRepository
 * built on the realms of the current activity. onAttach closes that repository.
 */
package app.category.sections

import android.view.View
import app.category2.Category
import app.category2.CategoryRepository
import app.injection.PreviewListSection
import app.pages.PageItem
import app.sections.CategorySection
import de.elmenex.messeapp.core.AppGlobals
import de.elmenex.messeapp.core.StringIds
import de.elmenex.messeapp.core.list.cellmanager.CategoryCell
import de.elmenex.messeapp.core.tools.AppUtils
import java.util.Locale

class CategoryListSection(
    relatedEntityId: String? = null,
    title: String? = null,
    columnCount: Int,
    val data: CategorySection.CategoryData,
) : PreviewListSection<Category>(relatedEntityId, columnCount) {

    /**
     * Built on first access from whichever activity is current then; with no activity, both realms
     * are passed as null.
     */
    private val persistenceHelper by lazy {
        AppGlobals.getDatabase().activityTracker().currentActivity().let { activity ->
            CategoryRepository.builder()
                .setRealm(activity?.realm)
                .setAsyncRealm(activity?.ucRealm)
                .build()
        }
    }

    private val cellManager by lazy {
        CategoryCell(config).apply {
            persistenceHelper = this@CategoryListSection.persistenceHelper
            listCategoryType = this@CategoryListSection.data.categoryType
            // Every root starts expanded, and the cells are read-only.
            expandedIds = this@CategoryListSection.data.rootCategories.map { it.categoryId }.toSet()
            readOnly = true
        }
    }


    private val singleRoot = data.rootCategories.size == 1

    /**
     * With exactly one root, its name becomes the title (empty if null) and any title argument is
     * ignored.
     */
    private val title: String =
        if (singleRoot)
            data.rootCategories[0].name.orEmpty()
        else
            title ?: AppUtils.resString2(StringIds.category_list_title)


    // Root categories stay unless there is only one; any other category needs an ancestor among the roots.
    private val items = data.categories.sortedBy { it.orderKey.lowercase(Locale.ROOT) }
        .mapNotNull { c ->
            if (data.rootCategories.contains(c) && !singleRoot) {
                c
            } else {
                // Walks up the ancestor chain. For example, if c's parent is A and A's parent is
                // root R, then c is kept. If the chain ends in null without reaching a root, c is
                // dropped. With a single root R, R itself has no root above it, so only its
                // descendants are listed.
                var parent = c.parentCategory
                while (parent != null) {
                    if (data.rootCategories.contains(parent)) {
                        break
                    }
                    parent = parent.parentCategory
                }
                parent?.let { c }
            }
        }

    /**
     * A getter, so a new PageItem is built on every read; setIncludeParent(true) and setAllowedIds
     * limit the full list to the roots.
     */
    override val navigator: PageItem
        get() = config.categoriesListPageItemBuilder
            .setCategoryType(data.categoryType)
            .setAllowedIds(*data.rootCategories.map { it.categoryId }.toTypedArray())
            .setCategorizedItemId(data.relatedEntityId)
            .setIncludeParent(true)
            .withTitle(if (singleRoot)
                data.rootCategories[0].name + ": " + data.contextName
            else title, data.contextName)
            .build()

    override fun getTitle(): String = title

    override fun getItems(): List<Category> = items

    override fun bindCell(cellView: View, entity: Category) {
        cellManager.bindView(cellView, entity)
    }

    override fun onCellClicked(view: View, entity: Category) {
        cellManager.onItemClick(view, entity)
    }

    override fun getCellLayoutId(entity: Category): Int {
        return cellManager.layoutResId
    }

    override fun createViewHolder(view: View) = PreviewListSection.PreviewViewHolder(view)

    /**
     * If the repository was never used, reading it here creates it first and then closes it.
     */
    override fun onAttach() {
        persistenceHelper.close()
    }
}
