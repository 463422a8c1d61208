/*
 * Dependency-injection provider that hands out a new SelectionListAdapterBuilder on each get(),
 * passing on the adapter provider it was given. The raw provider is cast unchecked to
 * Provider<SelectionListAdapter>, so it must actually supply such adapters.
 */
package app.category3;

import javax.inject.Provider;

public final class SelectionListAdapterBuilderFactory implements Provider {
  @SuppressWarnings("rawtypes")
  private final Provider adapterSourceProvider;

  public SelectionListAdapterBuilderFactory(
      @SuppressWarnings("rawtypes") Provider adapterSourceProvider) {
    this.adapterSourceProvider = adapterSourceProvider;
  }

  @SuppressWarnings("unchecked")
  @Override
  public SelectionListAdapterBuilder get() {
    return create(
        (Provider<SelectionListAdapter>) adapterSourceProvider);
  }

  public static SelectionListAdapterBuilder create(
      Provider<SelectionListAdapter> adapterSourceProvider) {
    return new SelectionListAdapterBuilder(adapterSourceProvider);
  }
}
