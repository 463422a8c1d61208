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
    sectionId: String? = null,
    title: String? = null,
    viewType: Int,
    val data: CategorySection.CategoryData,
) : PreviewListSection<Category>(sectionId, viewType) {

    /**
     * The repository is created on first use, with whatever activity is current then. That
     * activity may be null, in which case null context and owner are passed.
     */
    private val persistenceHelper by lazy {
        AppGlobals.getDatabase().activityTracker().currentActivity().let { activity ->
            CategoryRepository.builder()
                .context(activity?.persistenceContext())
                .owner(activity?.persistenceOwner())
                .build()
        }
    }

    private val cellManager by lazy {
        CategoryCell(config).apply {
            setPersistenceHelper(this@CategoryListSection.persistenceHelper)
            setListCategoryType(this@CategoryListSection.data.categoryType)
            // All root categories start expanded.
            expandedIds = this@CategoryListSection.data.rootCategories.map { it.categoryId }.toSet()
            setReadOnly(true)
        }
    }


    private val singleRoot = data.rootCategories.size == 1

    override val title: String =
        if (singleRoot)
            /**
             * With a single root, its name becomes the title and any given title is ignored.
             */
            data.rootCategories[0].name
        else
            title ?: AppUtils.resString2(StringIds.category_list_title)


    // Root categories stay unless there is only one; any other category needs an ancestor among the roots.
    override val items = data.categories.sortedBy { it.orderKey.lowercase(Locale.ROOT) }
        .mapNotNull { c ->
            if (data.rootCategories.contains(c) && !singleRoot) {
                c
            } else {
                // The loop stops at the first root ancestor, or at null when there is none.
                // Categories without a root ancestor are dropped. With a single root, the root
                // itself is dropped and only its descendants are kept.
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
     * This is rebuilt on every access and limited to the root categories.
     */
    override val navigator: PageItem
        get() = config.categoriesListPage()
            .setCategoryType(data.categoryType)
            .setAllowedIds(*data.rootCategories.map { it.categoryId }.toTypedArray())
            .setCategorizedItemId(data.relatedEntityId)
            .setIncludeParent(true)
            .setTitle(if (singleRoot)
                data.rootCategories[0].name + ": " + data.contextName
            else title, data.contextName)
            .build()

    override fun bindCell(cellView: View, entity: Category) {
        cellManager.bind(cellView, entity)
    }

    override fun decorateCell(view: View, entity: Category) {
        cellManager.onItemClick(view, entity)
    }

    /**
     * Every cell uses the same layout.
     */
    override fun getCellType(entity: Category): Int {
        return cellManager.layoutResId
    }

    override fun createViewHolder(view: View) = PreviewListSection.PreviewViewHolder(view)

    override fun onAttach() {
        persistenceHelper.close()
    }
}
