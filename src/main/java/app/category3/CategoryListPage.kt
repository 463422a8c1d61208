/*
 * Shows the categories of one type that are bound to one categorized item, laid out with a flow
 * layout manager. init creates the BaseQuery delegate, and loadItemsAsync, updateCount, pageType,
 * getItemService and close all work through it, so init must run before any of them.
 * loadItemsAsync builds QueryOptions that narrow the Realm query with filterQuery, sort by
 * orderKey and carry a search predicate. The results are stored in the delegate and then handed to
 * the adapter callback. onItemViewCreated opens the list page for the category's entity type,
 * filtered to that category's id.
 */
package app.category3

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import app.category2.Category
import app.category2.CategoryRepository
import app.category2.EntityType2
import app.list.ListPageFragment
import app.list.scroll.Bounds
import app.list.scroll.ViewportHolder
import app.list2.ListUtils
import app.list2.SortDescriptor
import app.listengine.adapter.ListAdapter2
import app.listengine.adapter.SectionCounter
import app.pages.AppComponent
import app.search.BaseQuery
import app.search.QueryOptions
import com.xiaofeng.flowlayoutmanager.FlowLayoutManager
import de.elmenex.messeapp.core.R
import de.elmenex.messeapp.core.listengine.recycler.RecyclerListFragment
import de.elmenex.messeapp.core.tools.AppUtils
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.realm.RealmQuery
import io.realm.Sort
import java.util.Locale
import javax.inject.Inject
import sponsor.SponsorBannerProvider

class CategoryListPage @Inject
constructor(pageManager: AppComponent,
            bannerHandler: SponsorBannerProvider
) : ListPageFragment<Category>(pageManager, bannerHandler),
    RecyclerListFragment.LayoutManagerProvider {

  // Assigned only in init; every member that reads it throws an uninitialized-property error if
  // init has not run yet.
  private lateinit var listDataDelegate: BaseQuery<Category, CategoryRepository>

  // This and categorizedItemId are set by CategoryListPageBuilder.build and are read by
  // filterQuery each time a query runs.
  lateinit var categoryType: EntityType2

  lateinit var categorizedItemId: String

  override fun getPageKey(): String? = null

  // Restricts to non-synthetic categories of this page's type that are bound to the categorized item.
  private fun filterQuery(query: RealmQuery<Category>): RealmQuery<Category> {
    query.equalTo("categoryTypeName", categoryType.name)
    // Realm matches a path through a list link when any element matches, so a category qualifies
    // if at least one of its bindings has this entityRealmId.
    query.equalTo(ListUtils.joinPath("categoryBindings",
        "entityRealmId"), categorizedItemId)
    query.equalTo("synthetic", false)
    return query
  }

  // For example, the term "tec" matches the name "Tech" because the name is lowercased to "tech"
  // before the comparison.
  private fun matchesSearch(term: String, cat: Category): Boolean {
    // The term arrives already lowercased. The name is lowercased to match it, but the lowercase
    // tags are compared as they are. Null tags count as empty.
    return ((cat.lowercaseTags ?: "").contains(term, false)
        || (cat.name ?: "").lowercase(Locale.ROOT).contains(term,
        false))
  }

  private fun onItemsLoaded(listener: ListAdapter2.DataCallback<Category>,
                            categories: List<Category>) {
    // The delegate is updated before the listener runs, so the adapter reacts to a delegate that
    // already holds the new list.
    listDataDelegate.setResults(categories)
    listener.onItemsLoaded(categories)
  }

  override fun bindItem(view: View,
                        data: Category) {
    val titleView = view.findViewById<TextView>(R.id.category_name)
    titleView.text = data.name
  }

  override fun onItemViewCreated(view: View,
                           category: Category) {
    // Each builder gets the category name as title and its id as filter, though the setter name
    // differs by type: setCategoryIds for events and news, withCategories for trademarks.
    when (category.typeValue) {
      EntityType2.EXHIBITOR -> host.exhibitorsListPageItemBuilder
          .withTitle(category.name)
          .withCategoryIds(category.categoryId)
          .build()
          .displayPage()
      EntityType2.STAND_BINDING -> host.standBindingsListPageItemBuilder
          .withTitle(category.name)
          .withCategoryIds(category.categoryId)
          .build()
          .displayPage()
      EntityType2.EVENT -> host.eventsListPageItemBuilder
          .withTitle(category.name)
          .setCategoryIds(category.categoryId)
          .build()
          .displayPage()
      EntityType2.EVENTDATE -> host.eventDatesListPageItemBuilder
          .withTitle(category.name)
          .withCategoryIds(category.categoryId)
          .build()
          .displayPage()
      EntityType2.PRODUCT -> host.productsListPageItemBuilder
          .withTitle(category.name)
          .withCategoryIds(category.categoryId)
          .build()
          .displayPage()
      EntityType2.TRADEMARK -> host.trademarksListPageItemBuilder
          .withTitle(category.name)
          .withCategories(category.categoryId)
          .build()
          .displayPage()
      EntityType2.NEWS -> host.newsItemsListPageItemBuilder
          .withTitle(category.name)
          .setCategoryIds(category.categoryId)
          .build()
          .displayPage()
      EntityType2.CUSTOM_ENTITY -> host.customEntitiesListPageItemBuilder
          .withTitle(category.name)
          .withCategoryIds(category.categoryId)
          .build()
          .displayPage()
      // MATCH, PERSON, SOTUSER and every other type open nothing.
      EntityType2.MATCH, EntityType2.PERSON, EntityType2.SOTUSER -> {
      }
      else -> {
      }
    }
  }

  override fun updateCount(listInfo: SectionCounter) {
    // Counts the delegate's results as one flat list with no section breakdown.
    listDataDelegate.bindNoSections(listInfo)
  }

  // Despite its name, this returns the number of loaded categories.
  val pageType: Int
    get() = listDataDelegate.size()

  override fun getItemService(): BaseQuery<Category, CategoryRepository> = listDataDelegate

  override fun getEmptyTitle(): String = AppUtils.resString2(R.string.list_empty)

  override fun close() {
    listDataDelegate.close()
  }

  override fun onResume() {
    super.onResume()

    setBackgroundColorValue(Color.WHITE)
  }

  override fun init() {
    // Recreating the delegate here replaces any earlier one; loading, counting and close all use
    // whichever instance was created last.
    listDataDelegate = BaseQuery(Category::class.java)
    listDataDelegate.initialize(CategoryRepository.builder())
  }

  override fun createLayoutManager(context: Context): FlowLayoutManager {
    return FlowLayoutManager()
  }

  override fun loadItemsAsync(listener: ListAdapter2.DataCallback<Category>,
                              searchString: String?) {

    // Categories are ordered by ascending orderKey, whatever the search term is.
    val defaultSorting =
        SortDescriptor(
            arrayOf("orderKey"),
            arrayOf(Sort.ASCENDING))

    val options = QueryOptions<Category>()
    options.searchString = searchString
    options.queryFunction = createSearchFilter()
    options.sortDescriptor = defaultSorting

    // For example, "Fair" becomes "fair", while null, "" and "   " all become a null searchTerm.
    val searchTermLowerCase = searchString?.lowercase(Locale.ROOT)
    val searchTerm =
        if (searchTermLowerCase == null || searchTermLowerCase.isBlank()) null else searchTermLowerCase
    // With no usable term the sectionizer is null; otherwise each category is tested with
    // matchesSearch against the lowercased term.
    options.sectionizer =
        if (searchTerm != null) Predicate<Category> { category -> matchesSearch(searchTerm, category) } else null

    // The callback forwards the loaded list through onItemsLoaded, which stores it and then
    // notifies the adapter.
    listDataDelegate.queryAsync({ categoryList ->
      onItemsLoaded(listener, categoryList)
    }, options)
  }

  override fun getPlaceholder(itemClass: Class<out Category>): ViewportHolder? = null

  override fun getLayoutResource(itemClass: Class<out Category>?): Int {
    return R.layout.category_list_item
  }

  override fun getSectionFactory(): Bounds {
      // 12 dp is converted to pixels once and used for all four sides.
      val padding = AppUtils.dpToPx(12f)
      return Bounds.of(padding, padding, padding, padding)
    }

  fun getSpanCount(itemClass: Class<out Category>?): Int {
    // Returns 0 for any item class, including null.
    return 0
  }

  private fun createSearchFilter(): Function<RealmQuery<Category>, RealmQuery<Category>> {
    // Wraps filterQuery as an RxJava Function so that QueryOptions can apply the category
    // constraints to each query it runs.
    return Function { query ->
      filterQuery(query)
    }
  }
}
