/*
 * Supplies a ShortcutSource by handing an optional branded source and a fallback to
 * BrandedShortcutSourceModule.Companion, returning the result through
 * ClassNameResolver.checkNotNull.
 */
package app.di3;

import javax.inject.Provider;

import app.topics.ShortcutSource;
import com.google.common.base.Optional;
import app.inject.ClassNameResolver;

public final class ShortcutSourceFactory implements Provider<ShortcutSource> {
  private final Provider<Optional<ShortcutSource>> brandedProvider;
  private final Provider<ShortcutSource> defaultProvider;

  public ShortcutSourceFactory(Provider<Optional<ShortcutSource>> brandedProvider,
      Provider<ShortcutSource> defaultProvider) {
    this.brandedProvider = brandedProvider;
    this.defaultProvider = defaultProvider;
  }

  @Override
  public ShortcutSource get() {
    // Each call resolves the branded provider, then the fallback, so the fallback source is built
    // even when a branded one is present.
    return provideShortcutSource(brandedProvider.get(), defaultProvider.get());
  }

  public static ShortcutSource provideShortcutSource(Optional<ShortcutSource> branded,
      ShortcutSource fallback) {
    return ClassNameResolver.checkNotNull(BrandedShortcutSourceModule.Companion.provideShortcutSource(branded, fallback));
  }
}
