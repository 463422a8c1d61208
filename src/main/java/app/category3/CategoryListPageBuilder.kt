/*
 * Builds a CategoryListPage by getting a page from the injected provider through the base builder
 * and then handing it the category type and the categorized item id. Both setters must be called
 * before build, or build throws IllegalArgumentException.
 */
package app.category3

import app.category2.EntityType2
import app.list.BaseListBuilder
import javax.inject.Inject
import javax.inject.Provider

class CategoryListPageBuilder @Inject
constructor(pageItemProvider: Provider<CategoryListPage>) : BaseListBuilder
<CategoryListPageBuilder, CategoryListPage>(pageItemProvider) {

  private var categoryType: EntityType2? = null

  /**
   * see [CategoryListPage.categorizedItemId]
   */
  private var categorizedItemId: String? = null

  override fun build(): CategoryListPage {
    // The page is obtained before the checks, so a missing value still creates a page instance
    // before the exception.
    val page = super.build()
    if (this.categoryType == null) {
      throw IllegalArgumentException("category type must be set")
    }
    if (this.categorizedItemId == null) {
      throw IllegalArgumentException("categorizedItemId must be set")
    }
    // The checks above ensure both values are non-null at this point, so each let always assigns.
    categoryType?.let { page.categoryType = it }
    categorizedItemId?.let { page.categorizedItemId = it }
    return page
  }

  fun categorizedItemId(categorizedItemId: String): CategoryListPageBuilder {
    this.categorizedItemId = categorizedItemId
    return this
  }

  fun categoryType(categoryType: EntityType2): CategoryListPageBuilder {
    this.categoryType = categoryType
    return this
  }
}
