package app.di3;

import javax.inject.Provider;

import app.topics.ShortcutSource;
import branding.BrandedInstance;
import app.inject.ClassNameResolver;

/**
 * The module chooses between branded and fallback sources. Both providers are resolved on every
 * get().
 */
public final class ShortcutSourceFactory implements Provider<ShortcutSource> {
  private final Provider<BrandedInstance<ShortcutSource>> brandedProvider;
  private final Provider<ShortcutSource> defaultProvider;

  public ShortcutSourceFactory(Provider<BrandedInstance<ShortcutSource>> brandedProvider,
      Provider<ShortcutSource> defaultProvider) {
    this.brandedProvider = brandedProvider;
    this.defaultProvider = defaultProvider;
  }

  @Override
  public ShortcutSource get() {
    return provideShortcutSource(brandedProvider.get(), defaultProvider.get());
  }

  public static ShortcutSource provideShortcutSource(BrandedInstance<ShortcutSource> branded,
      ShortcutSource fallback) {
    return ClassNameResolver.checkNotNull(BrandedServiceModule2.instance.provideShortcutSource(branded, fallback));
  }
}
