/*
 * Provider that hands out a new FilteredListBuilder on each get(), passing along the stored page
 * provider, so no two callers share builder state; create() wraps the page provider and
 * newInstance() constructs a builder directly.
 */
package app.list;

import javax.inject.Provider;

public final class FilteredListBuilder_Factory implements Provider<FilteredListBuilder> {
  private final Provider<StandEntitiesListPage> provider;

  private FilteredListBuilder_Factory(Provider<StandEntitiesListPage> provider) {
    this.provider = provider;
  }

  @Override
  public FilteredListBuilder get() {
    return newInstance(provider);
  }

  public static FilteredListBuilder_Factory create(
      Provider<StandEntitiesListPage> provider) {
    return new FilteredListBuilder_Factory(provider);
  }

  public static FilteredListBuilder newInstance(
      Provider<StandEntitiesListPage> provider) {
    return new FilteredListBuilder(provider);
  }
}
