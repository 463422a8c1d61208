package app.category3;

import javax.inject.Provider;

/**
 * Each get call creates a new ItemQuery around the same CategoryList provider.
 */
public final class CategoryPresenterFactory implements Provider<ItemQuery> {

  @Override
  public ItemQuery get() {
    return newInstance(instance);
  }

  private final Provider<CategoryList> instance;

  public CategoryPresenterFactory(Provider<CategoryList> instance) {
    this.instance = instance;
  }

  public static ItemQuery newInstance(Provider<CategoryList> instance) {
    return new ItemQuery(instance);
  }
}
