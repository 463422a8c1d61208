package app.di3;

import javax.inject.Provider;

import app.repository.ItemFetcher;
import branding.BrandedInstance;
import app.inject.ClassNameResolver;

/**
 * The module chooses between branded and fallback fetchers. Both providers are resolved on every
 * get().
 */
public final class ItemFetcherFactory implements Provider<ItemFetcher> {
  private final Provider<BrandedInstance<ItemFetcher>> brandedProvider;
  private final Provider<ItemFetcher> defaultProvider;

  public ItemFetcherFactory(Provider<BrandedInstance<ItemFetcher>> brandedProvider,
      Provider<ItemFetcher> defaultProvider) {
    this.brandedProvider = brandedProvider;
    this.defaultProvider = defaultProvider;
  }

  @Override
  public ItemFetcher get() {
    return provideItemFetcher(brandedProvider.get(), defaultProvider.get());
  }

  public static ItemFetcher provideItemFetcher(BrandedInstance<ItemFetcher> branded, ItemFetcher fallback) {
    return ClassNameResolver.checkNotNull(BrandedCoreModule.instance.provideItemFetcher(branded, fallback));
  }
}
