/*
 * Provider that hands the CategoryList provider itself, not a built list, to each new ItemQuery.
 */
package app.category3;

import javax.inject.Provider;

public final class CategoryPresenterFactory implements Provider<ItemQuery> {

  @Override
  public ItemQuery get() {
    return newInstance(listProvider);
  }

  private final Provider<CategoryList> listProvider;

  public CategoryPresenterFactory(Provider<CategoryList> listProvider) {
    this.listProvider = listProvider;
  }

  public static ItemQuery newInstance(Provider<CategoryList> listProvider) {
    return new ItemQuery(listProvider);
  }
}
