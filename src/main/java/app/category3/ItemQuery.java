package app.category3;

import app.category2.EntityType2;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Builds the categories list page (CategoryList) under the option names the navigation uses.
 */
public final class ItemQuery extends CategoryListBuilder<ItemQuery, CategoryList> {

  @Inject
  public ItemQuery(Provider<CategoryList> listProvider) {
    super(listProvider);
  }

  /** The type of the listed categories. */
  public ItemQuery entityType(EntityType2 entityType) {
    return setCategoryType(entityType);
  }

  /** Lists the subcategories of the category with this id. */
  public ItemQuery rootCategory(String categoryId) {
    return setParentCategoryId(categoryId);
  }

  /** Puts the root category itself at the top of the list, to show all of its entries. */
  public ItemQuery showAll(boolean showAll) {
    return setIncludeParent(showAll);
  }

  /** Lists only the categories the user marked as favourites. */
  public ItemQuery favorites() {
    return setFavoritesOnly();
  }
}
