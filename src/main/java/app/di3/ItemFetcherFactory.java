package app.di3;

import javax.inject.Provider;

import app.repository.ItemFetcher;
import com.google.common.base.Optional;
import app.inject.ClassNameResolver;

/**
 * The module chooses between branded and fallback fetchers. Both providers are resolved on every
 * get().
 */
public final class ItemFetcherFactory implements Provider<ItemFetcher> {
  private final Provider<Optional<ItemFetcher>> brandedProvider;
  private final Provider<ItemFetcher> defaultProvider;

  public ItemFetcherFactory(Provider<Optional<ItemFetcher>> brandedProvider,
      Provider<ItemFetcher> defaultProvider) {
    this.brandedProvider = brandedProvider;
    this.defaultProvider = defaultProvider;
  }

  @Override
  public ItemFetcher get() {
    return provideItemFetcher(brandedProvider.get(), defaultProvider.get());
  }

  public static ItemFetcher provideItemFetcher(Optional<ItemFetcher> branded, ItemFetcher fallback) {
    return ClassNameResolver.checkNotNull(BrandedItemFetcherModule.Companion.provideItemFetcher(branded, fallback));
  }
}
